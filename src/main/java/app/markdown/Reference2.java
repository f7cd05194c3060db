/*
 * Node holding a label together with its destination and title; accept calls the visitor.
 */
package app.markdown;

import app.visitor.Visitor;

public final class Reference2 extends Node {
    public String label;
    public String destination;
    public String title;

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
