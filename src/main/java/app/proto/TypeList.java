/*
 * Wraps a list of types; EMPTY is one shared instance built on Kotlin's empty list.
 */
package app.proto;

import java.util.List;

import kotlin.collections.EmptyList;

public final class TypeList {
    public static final TypeList EMPTY = new TypeList(EmptyList.INSTANCE);
    public final List types;

    public TypeList(List list) {
        this.types = list;
    }
}
