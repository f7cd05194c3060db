/*
 * Converts Metric to and from a JSON object with five properties. fromJson clears one mask bit per
 * property found. When all five appeared it calls Metric's constructor directly; otherwise it
 * calls the reflected default-arguments constructor cached in constructorRef, so absent properties
 * take Metric's declared defaults. toJson writes all five names through the same delegate adapters
 * used for reading.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetricJsonAdapter(moshi: Moshi) : JsonAdapter<Metric>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>
    private val nullablePresentationAdapter: JsonAdapter<Presentation?>

    @Volatile
    private var constructorRef: Constructor<Metric>? = null

    init {
        // The positions here, 0 to 4, are the branch numbers in fromJson and also the mask bits
        // each branch clears.
        options = JsonReader.Options.of("name", "scope", "values", "units", "presentation")
        // Shared by name, scope and units. The "name" label only appears in Moshi's error message
        // if the lookup fails.
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
        nullableListOfStringAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "values",
        )
        nullablePresentationAdapter = moshi.adapter(
            Presentation::class.java,
            emptySet(),
            "presentation",
        )
    }

    override fun fromJson(reader: JsonReader): Metric? {
        // Starts with all bits set; found properties clear bits 0 to 4.
        var mask = -1
        var name: String? = null
        var scope: String? = null
        var values: List<String>? = null
        var units: String? = null
        var presentation: Presentation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null also clears the bit, so it replaces the default with null. A
                    // repeated key keeps the last value.
                    name = nullableStringAdapter.fromJson(reader)
                    mask = 0x1.inv() and mask
                }

                1 -> {
                    scope = nullableStringAdapter.fromJson(reader)
                    mask = 0x2.inv() and mask
                }

                2 -> {
                    values = nullableListOfStringAdapter.fromJson(reader)
                    mask = 0x4.inv() and mask
                }

                3 -> {
                    units = nullableStringAdapter.fromJson(reader)
                    mask = 0x8.inv() and mask
                }

                4 -> {
                    presentation = nullablePresentationAdapter.fromJson(reader)
                    mask = 0x10.inv() and mask
                }

                -1 -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every cleared bit marks a property read from JSON; when all are set, no defaults are needed.
        return if (mask == -32) {
            // -32 is 0xFFFFFFE0, meaning all five low bits were cleared, so every property came
            // from the JSON.
            Metric(
                name = name,
                scope = scope,
                values = values,
                units = units,
                presentation = presentation,
            )
        } else {
            // Example: {"name":"x"} leaves mask -2 (0xFFFFFFFE), so scope, values, units and
            // presentation take their defaults. The parameter classes must match Metric's erased
            // constructor types, with java.util.List for values, then primitive int and the marker
            // class.
            val localConstructor =
                constructorRef ?: Metric::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    String::class.java,
                    Presentation::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // Mask bits still set make the constructor ignore the passed nulls and use the
            // defaults. The final null fills the marker slot.
            localConstructor.newInstance(
                name,
                scope,
                values,
                units,
                presentation,
                mask,
                null
            )
        }
    }

    /**
     * Writes all five names in options order, each value through its delegate. A null Metric is
     * rejected.
     */
    override fun toJson(writer: JsonWriter, value: Metric?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("scope")
        nullableStringAdapter.toJson(writer, value.scope)
        writer.name("values")
        nullableListOfStringAdapter.toJson(writer, value.values)
        writer.name("units")
        nullableStringAdapter.toJson(writer, value.units)
        writer.name("presentation")
        nullablePresentationAdapter.toJson(writer, value.presentation)
        writer.endObject()
    }

    /**
     * The capacity 28 is the length of "GeneratedJsonAdapter(Metric)": 20 characters plus 8.
     */
    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Metric)") }
}
