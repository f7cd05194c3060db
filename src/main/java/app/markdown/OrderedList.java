/*
 * Ordered list block carrying its start number and delimiter character; accept calls the visitor.
 */
package app.markdown;

import app.visitor.Visitor;

public final class OrderedList extends ListBlock {
    public int startNumber;
    public char delimiter;

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
