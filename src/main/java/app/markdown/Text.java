/*
 * Node holding a run of text in literal; describe makes toString give, for example,
 * Text{literal=hi}.
 */
package app.markdown;

import app.visitor.Visitor;

public final class Text extends Node {
    public String literal;

    public Text(String str) {
        this.literal = str;
    }

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public final String describe() {
        return "literal=" + this.literal;
    }
}
