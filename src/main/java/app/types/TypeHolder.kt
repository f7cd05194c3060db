/*
 * Base for values that are resolved to a class descriptor in a scope.
 */
package app.types

import app.scope.Scope
import db.ClassDescriptor

internal abstract class TypeHolder(open val value: Any?) {
    abstract fun resolveType(scope: Scope): ClassDescriptor

    /**
     * Compares value only, so holders of different subclasses with equal values match; a null
     * value hashes to 0.
     */
    final override fun equals(other: Any?): Boolean = this === other || value == (other as? TypeHolder)?.value
    final override fun hashCode(): Int = value?.hashCode() ?: 0
    override fun toString(): String = value.toString()
}
