package app.markdown;

import app.visitor.Visitor;

/**
 * Heading block whose level field holds its depth; accept calls the visitor.
 */
public final class Heading extends Block {
    public int level;

    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
