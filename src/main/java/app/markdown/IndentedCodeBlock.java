/*
 * Block node holding an indented code body in literal; accept calls the visitor.
 */
package app.markdown;

import app.visitor.Visitor;

public final class IndentedCodeBlock extends Block {
    public String literal;

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
