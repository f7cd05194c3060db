/*
 * Doubly linked tree node: each node keeps its parent, first and last child, and previous and next
 * sibling. appendChild and unlink keep these five links consistent with one another, while
 * subclasses hook in through accept for visitor dispatch, setParent for parent checks and describe
 * for the text inside toString.
 */
package app.markdown;

import app.visitor.Visitor;

public abstract class Node {
    public Node parent = null;
    public Node firstChild = null;
    public Node lastChild = null;
    public Node prev = null;
    public Node next = null;

    public Node parent() {
        return this.parent;
    }

    public abstract void accept(Visitor visitor);

    public final void appendChild(Node child) {
        // Unlinking first detaches the child from any old parent and siblings, so appending an
        // attached node moves it instead of leaving it in two places.
        child.unlink();
        child.setParent(this);
        Node node = this.lastChild;
        if (node != null) {
            node.next = child;
            child.prev = node;
            this.lastChild = child;
        } else {
            this.firstChild = child;
            this.lastChild = child;
        }
    }

    public String describe() {
        return "";
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public final String toString() {
        return getClass().getSimpleName() + "{" + describe() + "}";
    }

    public final void unlink() {
        Node node = this.prev;
        if (node != null) {
            node.next = this.next;
        } else {
            Node node2 = this.parent;
            if (node2 != null) {
                node2.firstChild = this.next;
            }
        }
        // node still holds the old prev, so the next sibling's back link and, for a last child,
        // the parent's lastChild both skip over this node.
        Node node3 = this.next;
        if (node3 != null) {
            node3.prev = node;
        } else {
            Node node4 = this.parent;
            if (node4 != null) {
                node4.lastChild = node;
            }
        }
        this.parent = null;
        this.next = null;
        this.prev = null;
    }
}
