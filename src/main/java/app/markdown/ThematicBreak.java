/*
 * Node with no fields of its own; accept calls the visitor's ThematicBreak overload.
 */
package app.markdown;

import app.visitor.Visitor;

public final class ThematicBreak extends Node {
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
