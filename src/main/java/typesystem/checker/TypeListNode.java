/*
 * Singly linked list node whose type and next link are fixed at construction.
 */
package typesystem.checker;

import types.TypeHolder;

public final class TypeListNode {
    public final TypeListNode next;
    public final TypeHolder type;

    public TypeListNode(TypeHolder type, TypeListNode typeListNode) {
        this.type = type;
        this.next = typeListNode;
    }
}
