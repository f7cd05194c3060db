/*
 * Node holding code text in literal; accept calls the visitor's Code overload.
 */
package app.markdown;

import app.visitor.Visitor;

public final class Code extends Node {
    public String literal;

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
