/*
 * Resolves integer indices against a string table and a qualified-name table. Each qualified-name
 * entry points to its string and to a parent entry. resolveNameParts walks that chain up to the
 * root. getQualifiedName and isLocalName both rebuild the chain on every call; nothing is cached.
 */
package app.proto;

import java.util.LinkedList;
import java.util.List;

import kotlin.Triple;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable;

public final class NameResolverImpl implements NameResolver {
    public final QualifiedNameTable qualifiedNames;
    public final StringTable strings;

    public NameResolverImpl(StringTable stringTable, QualifiedNameTable qualifiedNameTable) {
        this.strings = stringTable;
        this.qualifiedNames = qualifiedNameTable;
    }

    // Walks the parent chain, collecting package parts and class parts separately.
    public final Triple<List<String>, List<String>, Boolean> resolveNameParts(int i) {
        LinkedList linkedList = new LinkedList();
        LinkedList linkedList2 = new LinkedList();
        boolean isLocal = false;
        // Index -1 ends the walk; each step moves to the current entry's l.
        while (i != -1) {
            QualifiedNameTable.QualifiedName qualifiedName = (QualifiedNameTable.QualifiedName) this.qualifiedNames.k.get(i);
            String string = (String) this.strings.k_2.get(qualifiedName.m);
            // Ordinals 0 and 2 go to the class list and ordinal 1 to the package list; ordinal 2
            // also marks the name local, and any other ordinal is dropped.
            int ordinal = qualifiedName.n.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        linkedList2.addFirst(string);
                        isLocal = true;
                    }
                } else {
                    // addFirst is used because the walk runs from leaf to root, so each list ends
                    // up root-first; for example, a chain D, C, b, a, where a and b are packages,
                    // gives [a, b] and [C, D].
                    linkedList.addFirst(string);
                }
            } else {
                linkedList2.addFirst(string);
            }
            i = qualifiedName.l;
        }
        return new Triple<>(linkedList, linkedList2, Boolean.valueOf(isLocal));
    }

    @Override
    public final String getQualifiedName(int i) {
        String str;
        Triple<List<String>, List<String>, Boolean> nameParts = resolveNameParts(i);
        List<String> list = nameParts.j_2;
        String className = kotlin.collections.b.y0(nameParts.k, ".", null, null, null, 62);
        // An empty package list adds no prefix. Otherwise the package text built with '/' gets one
        // trailing '/' before the class text built with '.'.
        if (list.isEmpty()) {
            str = "";
        } else {
            str = kotlin.collections.b.y0(list, "/", null, null, null, 62) + "/";
        }
        return str + className;
    }

    @Override
    public final String getString(int i) {
        return (String) this.strings.k_2.get(i);
    }

    @Override
    public final boolean isLocalName(int i) {
        // Builds the whole chain just to read its local flag.
        return resolveNameParts(i).l.booleanValue();
    }
}
