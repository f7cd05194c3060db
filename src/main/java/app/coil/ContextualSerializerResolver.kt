/*
 * Resolves a value from two arguments according to kind, which is fixed at construction. Kinds 0
 * and 1 treat the arguments as a KClass and a list and share one lookup path, with kind 1 also
 * adding nullability. Every other kind builds OkioStorage from a FilePath and a FileSystemAccess.
 */
package app.coil

import androidx.datastore.core.okio.OkioStorage
import app.io.FilePath
import app.io.FileSystemAccess
import app.module.ModuleHolder
import app.serial.wrapper.NullableWrapperSerializer
import kotlin.reflect.KClass

class ContextualSerializerResolver(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 ->  {
                val list = p1 as List<*>
                return kotlin.jvm.internal.i.F(
                    p0 as KClass<*>,
                    kotlin.jvm.internal.i.P(ModuleHolder.DEFAULT, list, true),
                    ListElementProvider(list, 0),
                )
            }
            1 ->  {
                val list = p1 as List<*>
                // Unlike kind 0, this passes index 1 to ListElementProvider. A null result stays
                // null, and a non-null serializer whose descriptor is not nullable is wrapped in
                // NullableWrapperSerializer.
                return kotlin.jvm.internal.i.F(
                    p0 as KClass<*>,
                    kotlin.jvm.internal.i.P(ModuleHolder.DEFAULT, list, true),
                    ListElementProvider(list, 1),
                )?.let { if (it.descriptor.isNullable) it else NullableWrapperSerializer(it) }
            }
            else ->  {
                return OkioStorage.c(
                    p0 as FilePath,
                    p1 as FileSystemAccess,
                )
            }

        }
    }
}
