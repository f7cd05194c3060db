package app.markdown;

import app.visitor.Visitor;

/**
 * Node with no fields of its own; accept calls the visitor's HardBreak overload.
 */
public final class HardBreak extends Node {
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
