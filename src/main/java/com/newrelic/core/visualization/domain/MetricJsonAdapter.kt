/*
 * Converts Metric to and from JSON with Moshi, passing each field to a nullable String,
 * List<String> or Presentation adapter taken once from the Moshi instance. fromJson gathers the
 * five known keys into locals and records in a bit mask which ones appeared. If all five appeared
 * it calls the primary constructor; otherwise it calls Kotlin's default-argument constructor
 * through reflection, so absent fields take their declared defaults. toJson writes all five keys
 * in a fixed order.
 */
package com.newrelic.core.visualization.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetricJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Metric>() {
    /**
     * The position of each name here is the value selectName returns and the branch fromJson
     * takes, so this order must match the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "scope",
        "values",
        "units",
        "presentation")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "values")

    private val nullablePresentationAdapter: JsonAdapter<Presentation?> =
            moshi.adapter(Presentation::class.java, emptySet(), "presentation")

    @Volatile
    private var constructorRef: Constructor<Metric>? = null

    override fun toString(): String = StringBuilder(28)
            .append("GeneratedJsonAdapter(").append("Metric").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): Metric? {
        var name: String? = null
        var scope: String? = null
        var values: List<String>? = null
        var units: String? = null
        var presentation: Presentation? = null
        // All bits start set, and bit n is cleared when the key at options index n is read; for
        // example, reading only name and units gives -1 and ~0x1 and ~0x8 = 0xfffffff6.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    scope = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    values = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    units = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    presentation = nullablePresentationAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // A mask of 0xffffffe0 means all five low bits were cleared, so every field was present
        // and no default is needed.
        if (mask == 0xffffffe0.toInt()) {
            return Metric(
                    name = name,
                    scope = scope,
                    values = values,
                    units = units,
                    presentation = presentation
            )
        } else {
            val localConstructor: Constructor<Metric> = this.constructorRef ?:
            Metric::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    List::class.java, String::class.java, Presentation::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The bits still set tell the default-argument constructor which parameters to replace
            // with their defaults; the trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(name, scope, values, units, presentation, mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Metric?) {
        // A null Metric is rejected here; callers that want null written must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("scope")
        nullableStringAdapter.toJson(writer, value_.scope)
        writer.name("values")
        nullableListOfStringAdapter.toJson(writer, value_.values)
        writer.name("units")
        nullableStringAdapter.toJson(writer, value_.units)
        writer.name("presentation")
        nullablePresentationAdapter.toJson(writer, value_.presentation)
        writer.endObject()
    }
}
