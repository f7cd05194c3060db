/*
 * Node with no fields of its own; accept calls the visitor's LineBreak overload.
 */
package app.markdown;

import app.visitor.Visitor;

public final class LineBreak extends Node {
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
