/*
 * Presents several member scopes as one, answering each lookup by asking the scopes in array
 * order. Collection lookups short-circuit for zero or one scope; otherwise they fold every scope's
 * result through CollectionUtils.addOrIfNull and fall back to an empty set if the fold ends as
 * null. Name sets are unions that keep first-seen order. Classifier lookup returns the first match
 * that is not an expected class and uses an expected class only when nothing else is found.
 */
package app.descriptors

import D1.CollectionUtils
import Ma.Name
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import app.scope.ClassDescriptor
import app.scope.Declaration

class ChainedMemberScope(val name: String, val scopes: Array<out MemberScope>) : MemberScope {
    /**
     * Zero scopes give an empty list, and one scope's collection is returned as it is. Two or more
     * are merged, so a name in several scopes contributes each scope's descriptors.
     */
    override fun getContributedVariables(name: Name, location: NoLookupLocation): Collection<VariableDescriptor> = when (scopes.size) {
        0 -> emptyList()
        1 -> scopes[0].getContributedVariables(name, location)
        else -> scopes.fold<MemberScope, Collection<VariableDescriptor>?>(null) { set, scope ->
            CollectionUtils.addOrIfNull(set, scope.getContributedVariables(name, location))
        } ?: emptySet()
    }

    /**
     * The LinkedHashSet drops duplicate names and keeps the order in which they were first seen
     * across the scopes.
     */
    override fun getFunctionNames(): Set<Name> = scopes.flatMapTo(LinkedHashSet()) { it.getFunctionNames() }

    override fun getClassifierNames(): Set<Name>? = kotlin.jvm.internal.i.r(scopes.asIterable())

    override fun getContributedFunctions(name: Name, location: NoLookupLocation): Collection<FunctionDescriptor> = when (scopes.size) {
        0 -> emptyList()

        1 -> scopes[0].getContributedFunctions(name, location)

        else -> scopes.fold<MemberScope, Collection<FunctionDescriptor>?>(null) { set, scope ->
            CollectionUtils.addOrIfNull(set, scope.getContributedFunctions(name, location))
        } ?: emptySet()
    }

    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter2, nameFilter: (Name) -> Boolean): Collection<Declaration> = when (scopes.size) {
        0 -> emptyList()

        1 -> scopes[0].getContributedDescriptors(kindFilter, nameFilter)

        else -> scopes.fold<MemberScope, Collection<Declaration>?>(null) { set, scope ->
            CollectionUtils.addOrIfNull(set, scope.getContributedDescriptors(kindFilter, nameFilter))
        } ?: emptySet()
    }

    override fun getVariableNames(): Set<Name> = scopes.flatMapTo(LinkedHashSet()) { it.getVariableNames() }

    override fun getContributedClassifier(name: Name, location: NoLookupLocation): Declaration? {
        var result: Declaration? = null
        // Scopes are checked in order, and the first descriptor that is not an expected class
        // returns at once, so earlier scopes win. Only the first expected class is kept; later
        // ones are ignored.
        scopes.forEach {
            val descriptor = it.getContributedClassifier(name, location)
            if (descriptor != null) {
                // Expected class descriptors are only a fallback when nothing else is found
                if (descriptor !is ClassDescriptor || !descriptor.isExpect()) return descriptor
                if (result == null) result = descriptor
            }
        }
        // This is null when no scope has the name, or the first expected class if that was all
        // that was found.
        return result
    }

    override fun toString() = name
}
