/*
 * Link node with mutable destination and title; describe makes toString print them, as in
 * Link{destination=x, title=y}.
 */
package app.markdown;

import app.visitor.Visitor;

public final class Link extends Node {
    public String destination;
    public String title;

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public final String describe() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
