/*
 * Neighbor function for graph traversal. It casts each node to ScopeOwner and returns its static
 * scope's supertypes as the neighbors; a node of any other type fails with ClassCastException.
 */
package app.builtins;

import kotlin.reflect.KProperty;

import app.scope.ScopeOwner;

import graphs.Neighbors;

public final class SupertypesProvider implements Neighbors {
    public static final SupertypesProvider INSTANCE = new SupertypesProvider();

    @Override
    public final Iterable getNeighbors(Object obj) {
        ScopeOwner classDescriptor = (ScopeOwner) obj;
        KProperty[] properties = kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.g_2;
        return (Iterable) classDescriptor.getStaticScope().getSupertypes();
    }
}
