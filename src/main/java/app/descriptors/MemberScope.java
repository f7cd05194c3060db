/*
 * Contract for a scope of declarations: on top of descriptor and classifier lookup from
 * ScopeLookup, it finds functions and variables by name and reports the name sets of functions,
 * variables and classifiers.
 */
package app.descriptors;

import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public interface MemberScope extends ScopeLookup {
    public static final kotlin.reflect.jvm.internal.impl.resolve.scopes.c_2 allKinds = kotlin.reflect.jvm.internal.impl.resolve.scopes.c_2.a;

    Collection getContributedFunctions(Ma.f_2 name, NoLookupLocation noLookupLocation);

    Collection getContributedVariables(Ma.f_2 name, NoLookupLocation noLookupLocation);

    Set getClassifierNames();

    Set getFunctionNames();

    Set getVariableNames();
}
