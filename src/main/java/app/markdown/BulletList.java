/*
 * List block whose bulletChar holds the list marker; accept calls the visitor.
 */
package app.markdown;

import app.visitor.Visitor;

public final class BulletList extends ListBlock {
    public char bulletChar;

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
