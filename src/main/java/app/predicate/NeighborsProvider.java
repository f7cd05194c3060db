/*
 * Neighbor lookup whose behavior is picked by kind. Kind 0, the one INSTANCE uses, casts the
 * object to MemberNode and returns a new list of its linked members, each unwrapped, in iteration
 * order. Any other kind casts it to ScopeNode and returns its linked nodes directly.
 */
package app.predicate;

import app.collections.CollectionUtils;
import app.graph.NeighborLookup;
import app.nodes.MemberNode;
import app.scope.ScopeNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.EmptyList;

public final class NeighborsProvider implements NeighborLookup {
    public static final NeighborsProvider INSTANCE = new NeighborsProvider(0);
    public final int kind;

    public NeighborsProvider(int i) {
        this.kind = i;
    }

    public final Iterable neighbors(Object obj) {
        Collection linked;
        switch (this.kind) {
            case 0:
                MemberNode node = (MemberNode) obj;
                int i = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.a;
                Collection members = node.linkedMembers();
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(members, 10));
                Iterator it = members.iterator();
                while (it.hasNext()) {
                    arrayList.add(((MemberNode) it.next()).unwrap());
                }
                return arrayList;
            default:
                // A null object or a null linkedNodes result yields the shared empty list rather
                // than null.
                return (obj == null || (linked = ((ScopeNode) obj).linkedNodes()) == null) ? EmptyList.INSTANCE : linked;
        }
    }
}
