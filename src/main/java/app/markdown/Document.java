/*
 * Block node; as a Block, any parent given through setParent must also be a Block.
 */
package app.markdown;

import app.visitor.Visitor;

public final class Document extends Block {
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
