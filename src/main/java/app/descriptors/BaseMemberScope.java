/*
 * Default MemberScope where each lookup yields an empty list or null, and the function and
 * variable name sets are derived from getContributedDescriptors. Subclasses that override
 * getContributedDescriptors get non-empty name sets from the two name methods without further
 * work.
 */
package app.descriptors;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

import sa.M_2;

public abstract class BaseMemberScope implements MemberScope {
    @Override
    public Collection getContributedVariables(Ma.f_2 name, NoLookupLocation noLookupLocation) {
        return EmptyList.INSTANCE;
    }

    @Override
    public Set getFunctionNames() {
        // Requests descriptors through a filter built from the functions mask and keeps names only
        // of M_2 elements; the linked set drops repeats and keeps first-seen order, so two
        // overloads sharing a name give one entry.
        Iterable contributedDescriptors = getContributedDescriptors(new DescriptorKindFilter2(DescriptorKindFilter2.FUNCTIONS_MASK), kotlin.reflect.jvm.internal.impl.utils.a_2.a);
        Set linkedHashSet = new LinkedHashSet();
        for (Object next : contributedDescriptors) {
            if (next instanceof M_2) {
                linkedHashSet.add(((M_2) next).getName());
            }
        }
        return linkedHashSet;
    }

    @Override
    public Set getClassifierNames() {
        // Returns null rather than an empty set, so callers of this base version must handle null.
        return null;
    }

    @Override
    public Collection getContributedFunctions(Ma.f_2 name, NoLookupLocation noLookupLocation) {
        return EmptyList.INSTANCE;
    }

    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter2 descriptorKindFilter2, Function1 function1) {
        return EmptyList.INSTANCE;
    }

    @Override
    public Set getVariableNames() {
        // Same derivation as getFunctionNames but with the variables mask; with the base
        // getContributedDescriptors the result is an empty set.
        Iterable contributedDescriptors = getContributedDescriptors(new DescriptorKindFilter2(DescriptorKindFilter2.VARIABLES_MASK), kotlin.reflect.jvm.internal.impl.utils.a_2.a);
        Set linkedHashSet = new LinkedHashSet();
        for (Object next : contributedDescriptors) {
            if (next instanceof M_2) {
                linkedHashSet.add(((M_2) next).getName());
            }
        }
        return linkedHashSet;
    }

    @Override
    public pa.g getContributedClassifier(Ma.f_2 name, NoLookupLocation noLookupLocation) {
        return null;
    }
}
