/*
 * Node with no fields of its own; accept calls the visitor's SoftBreak overload.
 */
package app.markdown;

import app.visitor.Visitor;

public final class SoftBreak extends Node {
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
