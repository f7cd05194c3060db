/*
 * Block node for one list entry; accept calls the visitor.
 */
package app.markdown;

import app.visitor.Visitor;

public final class ListItem extends Block {
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
