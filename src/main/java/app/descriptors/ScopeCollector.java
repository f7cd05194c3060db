/*
 * Adds descriptors to a list owned by the caller, filling it in place, and aborts on any conflict
 * between two descriptors.
 */
package app.descriptors;

import java.util.ArrayList;

public final class ScopeCollector extends Pa.m_2 {
    public final ArrayList result;
    public final kotlin.reflect.jvm.internal.impl.resolve.scopes.a_2 scope;

    public ScopeCollector(ArrayList arrayList, kotlin.reflect.jvm.internal.impl.resolve.scopes.a_2 scope) {
        this.result = arrayList;
        this.scope = scope;
    }

    @Override
    public final void b(pa.c_2 descriptor) {
        Pa.l.r(descriptor, null);
        this.result.add(descriptor);
    }

    @Override
    public final void c(pa.c_2 first, pa.c_2 second) {
        // A conflict is never resolved here; it throws with the scope's b field and both
        // descriptors in the message.
        throw new IllegalStateException(
                "Conflict in scope of "
                        + this.scope.b
                        + ": "
                        + first
                        + " vs "
                        + second
        );
    }
}
