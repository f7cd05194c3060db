/*
 * Converts SummaryMetric.Value, which carries a number, a string and a unit, to and from a JSON
 * object. Reading accepts any subset of the keys numericValue, stringValue and unit, keeps
 * explicit JSON nulls and skips unknown keys. Presence is tracked bit by bit in mask0. When a key
 * is absent, the object is built through the Kotlin defaults constructor, found once by reflection
 * and cached in constructorRef, so the class's own defaults apply. Writing emits all three keys in
 * a fixed order.
 */
package com.newrelic.core.quabedor.response

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseEntity_SummaryMetric_ValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseEntity.SummaryMetric.Value>() {
    private val options: JsonReader.Options = JsonReader.Options.of("numericValue",
        "stringValue",
        "unit")

    /**
     * Double::class.javaObjectType requests the boxed java.lang.Double, whose Moshi adapter can
     * read and write null; the primitive double adapter cannot.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "numericValue")

    /**
     * A single String adapter serves both stringValue and unit.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "stringValue")

    @Volatile
    private var constructorRef: Constructor<ResponseEntity.SummaryMetric.Value>? = null

    override fun toString(): String =
        StringTable.get(56, "GeneratedJsonAdapter(ResponseEntity.SummaryMetric.Value)")

    override fun fromJson(reader: JsonReader): ResponseEntity.SummaryMetric.Value {
        var numericValue: Double? = null
        var stringValue: String? = null
        var unit: String? = null
        // Bit 0 is numericValue, bit 1 is stringValue and bit 2 is unit. The starting value -1 has
        // all bits set, meaning no key has been seen yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    numericValue = nullableDoubleAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so a key given as null
                    // counts as present, and null reaches the constructor instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    stringValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"numericValue":1.5,"stringValue":null,"unit":"ms"} clears all three bits,
        // giving 0xfffffff8 and a direct call. {"numericValue":1.5} leaves 0xfffffffe and takes
        // the reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ResponseEntity.SummaryMetric.Value(
                numericValue = numericValue,
                stringValue = stringValue,
                unit = unit
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ResponseEntity.SummaryMetric.Value> =
            this.constructorRef ?:
                ResponseEntity.SummaryMetric.Value::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it }
        // The mask is passed on unchanged, so the synthetic constructor substitutes defaults for
        // exactly the parameters whose bits are still set. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            numericValue,
            stringValue,
            unit,
            mask0,
            null
        )
    }

    /**
     * Throws on a null object instead of writing JSON null; callers that need null go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ResponseEntity.SummaryMetric.Value?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numericValue")
        nullableDoubleAdapter.toJson(writer, value_.numericValue)
        writer.name("stringValue")
        nullableStringAdapter.toJson(writer, value_.stringValue)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }
}
