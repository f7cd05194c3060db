/*
 * Type key that wraps a class declaration. Its type, hash, equality and text all come from that
 * declaration, so refs to equal declarations act as the same key.
 */
package typeref

import db.ClassDescriptor
import app.scope.ClassDeclaration

class ClassTypeRef(
    val classRef: ClassDeclaration
) : TypeKey {

    override val type: ClassDescriptor get() = classRef.descriptor

    override fun hashCode(): Int {
        return classRef.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return classRef == (other as? ClassTypeRef)?.classRef
    }

    override fun toString(): String = "Class{${classRef.descriptor}}"
}
