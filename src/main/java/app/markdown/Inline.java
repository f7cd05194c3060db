/*
 * Abstract node whose final accept sends every subclass to the visitor's Inline overload.
 */
package app.markdown;

import app.visitor.Visitor;

public abstract class Inline extends Node {
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
