/*
 * Wraps another scope and exposes only part of it: descriptor listings are narrowed to the
 * default-kinds mask and to pa.h_2 elements, and classifier lookups return only pa.e or
 * app.scope.K_2 results. Name sets pass straight through from the worker scope, while function and
 * variable lookups keep the empty base defaults.
 */
package app.descriptors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public final class ClassesOnlyScope extends BaseMemberScope {
    public final MemberScope workerScope;

    public ClassesOnlyScope(MemberScope memberScope) {
        this.workerScope = memberScope;
    }

    @Override
    public final Set getFunctionNames() {
        return this.workerScope.getFunctionNames();
    }

    @Override
    public final Set getClassifierNames() {
        return this.workerScope.getClassifierNames();
    }

    @Override
    public final Collection getContributedDescriptors(DescriptorKindFilter2 descriptorKindFilter2, Function1 function1) {
        DescriptorKindFilter2 narrowedFilter;
        int defaultMask = DescriptorKindFilter2.DEFAULT_KINDS_MASK;
        int kindMask = descriptorKindFilter2.kindMask;
        // Intersects the caller's mask with the default mask; for example a kind mask of 0b0110
        // against a default of 0b0011 gives 0b0010, while disjoint masks give zero and return an
        // empty list without querying the worker. Excluded items are carried over.
        if ((defaultMask & kindMask) == 0) {
            narrowedFilter = null;
        } else {
            narrowedFilter = new DescriptorKindFilter2(defaultMask & kindMask, descriptorKindFilter2.excludedItems);
        }
        if (narrowedFilter == null) {
            return EmptyList.INSTANCE;
        }
        Iterable iterable = this.workerScope.getContributedDescriptors(narrowedFilter, function1);
        Collection arrayList = new ArrayList();
        for (Object next : iterable) {
            if (next instanceof pa.h_2) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    @Override
    public final Set getVariableNames() {
        return this.workerScope.getVariableNames();
    }

    @Override
    public final pa.g getContributedClassifier(Ma.f_2 name, NoLookupLocation noLookupLocation) {
        pa.g classifier = this.workerScope.getContributedClassifier(name, noLookupLocation);
        if (classifier != null) {
            // Declarations of type pa.e are returned first; otherwise only K_2 classifiers pass,
            // and any other type yields null.
            pa.e declaration = classifier instanceof pa.e ? (pa.e) classifier : null;
            if (declaration != null) {
                return declaration;
            }
            if (classifier instanceof app.scope.K_2) {
                return (app.scope.K_2) classifier;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return "Classes from " + this.workerScope;
    }
}
