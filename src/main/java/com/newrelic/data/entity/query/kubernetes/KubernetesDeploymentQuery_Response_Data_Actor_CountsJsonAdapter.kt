/*
 * Converts a Counts value to and from a JSON object whose only known key is "counts", a list read
 * and written through a list adapter from the given Moshi instance. fromJson records in mask0
 * whether "counts" appeared. If it did, fromJson calls the plain constructor. If it did not, it
 * calls the default-arguments constructor cached in constructorRef, so an absent key yields the
 * class default instead of null.
 */
package com.newrelic.data.entity.query.kubernetes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KubernetesDeploymentQuery_Response_Data_Actor_CountsJsonAdapter(moshi: Moshi) :
        JsonAdapter<KubernetesDeploymentQuery.Response.Data.Actor.Counts>() {
    /**
     * selectName returns 0 for "counts" and -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("counts")

    private val nullableListOfNullableCountAdapter:
            JsonAdapter<List<KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count?>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java,
        KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count::class.java), emptySet(), "counts")

    @Volatile
    private var constructorRef: Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Counts>? = null

    override fun fromJson(reader: JsonReader):
            KubernetesDeploymentQuery.Response.Data.Actor.Counts {
        var counts: List<KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count?>? =
                null
        // Bit set while a property with a default value was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    counts = nullableListOfNullableCountAdapter.fromJson(reader)
                    // Clears bit 0 even when the value is JSON null, so an explicit "counts": null
                    // gives a null list rather than the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing bit 0 leaves exactly 0xfffffffe, which means "counts" was
        // read.
        if (mask0 == 0xfffffffe.toInt()) {
            // All properties were read, call the constructor directly.
            return KubernetesDeploymentQuery.Response.Data.Actor.Counts(
                    counts = counts as List<KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count>?
            )
        } else {
            // Use the synthetic constructor so missing properties get their defaults.
            val localConstructor: Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Counts> =
                    this.constructorRef
                            ?: KubernetesDeploymentQuery.Response.Data.Actor.Counts::class.java
                                    .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bit 0 is still set in the mask here, which makes Kotlin's default-arguments
            // constructor use the declared default for counts. The trailing null fills its marker
            // parameter.
            return localConstructor.newInstance(counts, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: KubernetesDeploymentQuery.Response.Data.Actor.Counts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("counts")
        nullableListOfNullableCountAdapter.toJson(writer, value_.counts)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(74) {
                // Capacity 74 is the exact result length: 21 for the prefix, 52 for the type name
                // and 1 for the closing parenthesis.
                append("GeneratedJsonAdapter(").append("KubernetesDeploymentQuery.Response.Data.Actor.Counts").append(')')
            }
}
