/*
 * Type holder that resolves its type by running a lambda against a scope, with equality taken from
 * the value list alone.
 */
package app.types

import app.scope.Scope
import builtins.ArrayTypeNames
import builtins.BuiltInTypes
import db.ClassDescriptor

internal open class LambdaTypeHolder(value: List<*>, val lambda: (Scope) -> ClassDescriptor) : TypeHolder(value) {
    /**
     * The lambda runs on every call, with no caching; every path returns its result unchanged, and
     * the primitive and unsigned array checks only choose which return is reached.
     */
    final override fun resolveType(scope: Scope): ClassDescriptor {
        val resolvedType = lambda(scope)
        if (!BuiltInTypes.isArray(resolvedType)) {
            val classifier = resolvedType.typeConstructor().declaration()
            if (classifier != null && BuiltInTypes.primitiveArrayTypeOf(classifier) != null) {
                return resolvedType
            }
            if (!BuiltInTypes.isConstructedFrom(resolvedType, ArrayTypeNames.UBYTE_ARRAY.fqName()) &&
                !BuiltInTypes.isConstructedFrom(resolvedType, ArrayTypeNames.USHORT_ARRAY.fqName()) &&
                !BuiltInTypes.isConstructedFrom(resolvedType, ArrayTypeNames.UINT_ARRAY.fqName())
            ) {
                BuiltInTypes.isConstructedFrom(resolvedType, ArrayTypeNames.ULONG_ARRAY.fqName())
            }
        }

        return resolvedType
    }
}
