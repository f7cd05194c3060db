/*
 * Compares and hashes by key alone and ignores source, so two instances with the same name but
 * different sources are equal.
 */
package app.reflect

import app.names.Name
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b

class ValueKey(
    val key: Name,
    val source: b
) {
    override fun equals(other: Any?): Boolean {
        return (other as? ValueKey)?.key == key
    }

    override fun hashCode() = key.hashCode()
}
