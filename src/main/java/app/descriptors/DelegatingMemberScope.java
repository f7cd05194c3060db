/*
 * Forwards every MemberScope call to the scope that subclasses return from getWorkerScope.
 * Name-set and classifier lookups are final, while variable, function and descriptor lookups can
 * be overridden to adjust the worker's results.
 */
package app.descriptors;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public abstract class DelegatingMemberScope implements MemberScope {
    public abstract MemberScope getWorkerScope();

    @Override
    public Collection getContributedVariables(Ma.f_2 name, NoLookupLocation noLookupLocation) {
        return getWorkerScope().getContributedVariables(name, noLookupLocation);
    }

    @Override
    public final Set getFunctionNames() {
        return getWorkerScope().getFunctionNames();
    }

    @Override
    public final Set getClassifierNames() {
        return getWorkerScope().getClassifierNames();
    }

    @Override
    public Collection getContributedFunctions(Ma.f_2 name, NoLookupLocation noLookupLocation) {
        return getWorkerScope().getContributedFunctions(name, noLookupLocation);
    }

    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter2 descriptorKindFilter2, Function1 function1) {
        return getWorkerScope().getContributedDescriptors(descriptorKindFilter2, function1);
    }

    @Override
    public final Set getVariableNames() {
        return getWorkerScope().getVariableNames();
    }

    @Override
    public final pa.g getContributedClassifier(Ma.f_2 name, NoLookupLocation noLookupLocation) {
        return getWorkerScope().getContributedClassifier(name, noLookupLocation);
    }

    public final MemberScope unwrapScope() {
        // Follows a chain of delegating scopes recursively and returns the first worker that is
        // not itself delegating. getWorkerScope is called up to three times here, so it must
        // return the same scope each time for the check and the cast to agree.
        return getWorkerScope() instanceof DelegatingMemberScope ? ((DelegatingMemberScope) getWorkerScope()).unwrapScope() : getWorkerScope();
    }
}
