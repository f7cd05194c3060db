/*
 * Shared scope with nothing in it: lookups keep the base empty results, and the three name sets
 * return empty sets instead of being derived or null.
 */
package app.descriptors;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class EmptyScope extends BaseMemberScope {
    public static final EmptyScope instance = new EmptyScope();

    @Override
    public final Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getClassifierNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getVariableNames() {
        return EmptySet.INSTANCE;
    }
}
