/*
 * Paragraph block with no fields of its own; accept calls the visitor.
 */
package app.markdown;

import app.visitor.Visitor;

public final class Paragraph extends Block {
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
