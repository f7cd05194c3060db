/*
 * Compares two held types by unwrapping both and passing them, with a fresh ConfigCompanion state
 * for each call, to a_2 helpers.
 */
package typesystem.checker;

import inlines.IconKt2;

import types.TypeHolder;

public final class TypeCheckerImpl implements TypeCheckerContext {
    public final IconKt2 cache = new IconKt2(IconKt2.DEFAULT);

    public final boolean isSubtype(TypeHolder subtype, TypeHolder supertype) {
        return kotlin.reflect.jvm.internal.impl.types.a_2.e(ConfigCompanion.newState(6, false), subtype.unwrap(), supertype.unwrap());
    }

    /**
     * Differs from isSubtype only in the boolean passed to newState and in calling i with a_2.a
     * instead of e.
     */
    public final boolean isStrictSubtype(TypeHolder subtype, TypeHolder supertype) {
        return kotlin.reflect.jvm.internal.impl.types.a_2.i(kotlin.reflect.jvm.internal.impl.types.a_2.a, ConfigCompanion.newState(6, true), subtype.unwrap(), supertype.unwrap());
    }
}
