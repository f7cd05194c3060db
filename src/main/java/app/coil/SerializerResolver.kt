/*
 * Selects one of several single-argument actions by kind, which is fixed at construction. Kinds 0
 * and 1 look up a serializer for a KClass and fall back for interfaces; kind 1 also makes the
 * serializer accept null. Kind 2 lays out the five JSON element kinds on a descriptor builder, and
 * kind 3 renders a map entry as key:value text. Kinds 4 to 6 forward to preferences and DataStore
 * helpers, kind 7 does nothing, and any other kind returns its argument cast to PassthroughValue.
 */
package app.coil

import android.content.Context
import androidx.compose.ui.layout.Placeable
import androidx.datastore.DataStoreDelegateKt
import androidx.datastore.preferences.core.MutablePreferences
import app.json.DescriptorSupplier
import app.json.JsonElement2
import app.json.LazyDescriptor
import app.jsonwriter.JsonStringWriter
import app.passthrough.PassthroughValue
import app.serial.SerialDescriptorBuilder
import app.serial.wrapper.NullableWrapperSerializer
import kotlin.reflect.KClass

class SerializerResolver(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 ->  {
                // Falls back to a serializer built from the class itself when it is an interface.
                return kotlin.jvm.internal.i.O(
                    p0 as KClass<*>,
                ) ?: if ((p0 as kotlin.jvm.internal.c_2).d().isInterface) InterfaceSerializer(
                    p0 as KClass<*>,
                ) else null

            }
            1 ->  {
                // Same lookup as above, wrapped unless the serializer already accepts null.
                return (kotlin.jvm.internal.i.O(
                    p0 as KClass<*>,
                ) ?: if ((p0 as kotlin.jvm.internal.c_2).d().isInterface) InterfaceSerializer(
                    p0 as KClass<*>,
                ) else null)?.let { if (it.descriptor.isNullable) it else NullableWrapperSerializer(it) }

            }
            // Each element's descriptor is a LazyDescriptor over a DescriptorSupplier whose kind
            // equals the element's position in this call sequence, from 0 for JsonPrimitive to 4
            // for JsonArray. Reordering these calls would break that pairing.
            2 ->  {
                p0 as SerialDescriptorBuilder
                SerialDescriptorBuilder.addElement(p0, "JsonPrimitive", LazyDescriptor(DescriptorSupplier(0)))
                SerialDescriptorBuilder.addElement(p0, "JsonNull", LazyDescriptor(DescriptorSupplier(1)))
                SerialDescriptorBuilder.addElement(p0, "JsonLiteral", LazyDescriptor(DescriptorSupplier(2)))
                SerialDescriptorBuilder.addElement(p0, "JsonObject", LazyDescriptor(DescriptorSupplier(3)))
                SerialDescriptorBuilder.addElement(p0, "JsonArray", LazyDescriptor(DescriptorSupplier(4)))
                return kotlin.Unit
            }
            3 ->  {
                val entry = p0 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement2
                // For a key id and a value whose toString() is 5, the result is id as
                // JsonStringWriter writes it, followed by :5. The value is appended through its
                // own toString(), not through JsonStringWriter.
                val builder = StringBuilder()
                JsonStringWriter.write(builder, key)
                return builder.append(':').append(value).toString()
            }
            4 ->  {
                return MutablePreferences.a(p0 as Map.Entry<*, *>)
            }
            5 ->  {
                return DataStoreDelegateKt.b(
                    p0 as Context,
                )
            }
            6 ->  {
                return DataStoreDelegateKt.a(
                    p0 as Context,
                )
            }
            7 ->  {
                // Nothing to place.
                p0 as Placeable.PlacementScope
                // Returns Unit without touching the scope; only the cast is performed, and it
                // throws on any other argument type.
                return kotlin.Unit
            }
            else ->  {
                // The argument is returned unchanged, and the cast only checks its type.
                return p0 as PassthroughValue
            }

        }
    }
}
