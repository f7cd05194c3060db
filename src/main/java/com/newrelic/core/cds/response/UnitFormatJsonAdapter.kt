/*
 * Converts between JSON objects and UnitFormat values through Moshi. When reading, each key is
 * matched against a fixed option table. Values go to nullable String and Int adapters, and unknown
 * keys are skipped. Writing emits both keys in a fixed order. When "type" never appears, the
 * object is built through a constructor looked up by reflection and cached, so the class default
 * for "type" applies instead of null.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for [UnitFormat]
 **/
class UnitFormatJsonAdapter(moshi: Moshi) : JsonAdapter<UnitFormat>() {

    /**
     * Filled on first use. Concurrent readers may each look it up, and any of them stores an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UnitFormat>? = null

    /**
     * Index order matters: selectName returns 0 for "type", 1 for "precision" and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "precision")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "precision")

    override fun fromJson(reader: JsonReader): UnitFormat? {
        var type: String? = null
        var precision: Int? = null
        // Bit 0 stays set while "type" is missing, so its default value is used
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // -2 clears only bit 0. An explicit JSON null for "type" still takes this
                    // path, so the result carries null rather than the default.
                    mask = -2
                }
                // Precision has no mask bit, so a missing key simply passes null.
                1 -> precision = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask == -2) {
            return UnitFormat(type, precision)
        }

        // Use the synthetic defaults constructor so the default for "type" applies
        val constructor: Constructor<UnitFormat> = constructorRef
            ?: UnitFormat::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Arguments follow the constructor's parameter order: the two values, the mask with bit 0
        // still set, then null for the marker.
        return constructor.newInstance(type, precision, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: UnitFormat?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("precision")
        nullableIntAdapter.toJson(writer, value_.precision)

        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(UnitFormat)") }
}
