/*
 * Wraps a loaded class with its metadata header; equality and hashing use the class alone and
 * ignore the header.
 */
package classref

import app.metadata.MetadataHeader

class ClassEntry(
    val clazz: Class<*>,
    val resolver: MetadataHeader
) {
    /**
     * For example, a.b.C maps to a/b/C.class.
     */
    val classFilePath: String
        get() = clazz.name.replace('.', '/') + ".class"

    override fun equals(other: Any?): Boolean {
        return other is ClassEntry && clazz === other.clazz
    }

    override fun hashCode(): Int = clazz.hashCode()

    override fun toString(): String =
        "${ClassEntry::class.java.name}: $clazz"
}
