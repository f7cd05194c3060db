/*
 * Immutable image node: destination and title are fixed at construction, and describe feeds them
 * into Node.toString, so an image with destination a.png and no title prints
 * Image{destination=a.png, title=null}.
 */
package app.markdown;

import app.visitor.Visitor;

public final class Image extends Node {
    public final String destination;
    public final String title;

    public Image(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public final String describe() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
