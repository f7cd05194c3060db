package app.markdown;

import app.visitor.Visitor;

/**
 * Block node holding raw HTML in literal; accept calls the visitor.
 */
public final class HtmlBlock extends Block {
    public String literal;

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
