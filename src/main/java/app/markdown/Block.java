/*
 * Base for block nodes; setParent throws IllegalArgumentException for any non-Block parent, so
 * blocks can only nest inside other blocks.
 */
package app.markdown;

public abstract class Block extends Node {
    public final Node parent() {
        return (Block) this.parent;
    }

    public final void setParent(Node node) {
        if (node instanceof Block) {
            this.parent = node;
            return;
        }
        throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
    }
}
