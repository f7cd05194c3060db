package app.markdown;

import app.visitor.Visitor;

/**
 * Node holding raw HTML text in literal; accept calls the visitor.
 */
public final class HtmlInline extends Node {
    public String literal;

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
