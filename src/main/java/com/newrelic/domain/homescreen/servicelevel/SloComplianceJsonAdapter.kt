/*
 * Converts SloCompliance to and from JSON objects with Moshi, using one String adapter and one Int
 * adapter obtained at construction. fromJson matches keys by index against options and skips
 * unknown keys. It throws if either property is null or absent. With no defaulted properties, it
 * calls only the ordinary constructor.
 */
package com.newrelic.domain.homescreen.servicelevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SloComplianceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SloCompliance>() {
    /**
     * Indices 0 and 1 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("percentage", "color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "percentage",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "color",
    )

    /**
     * Capacity 35 equals 21 prefix characters, 13 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SloCompliance").append(')')
    }

    override fun fromJson(reader: JsonReader): SloCompliance? {
        reader.beginObject()

        var percentage: String? = null
        var color: Int? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    percentage = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("percentage", "percentage", reader)
                }

                1 -> {
                    color = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("color", "color", reader)
                }
            }
        }
        reader.endObject()
        // Both keys are required. A missing one throws missingProperty, but only after the whole
        // object has been consumed.
        return SloCompliance(
            percentage = percentage ?: throw missingProperty("percentage", "percentage", reader),
            color = color ?: throw missingProperty("color", "color", reader),
        )
    }

    /**
     * Writes percentage and then color. A null value throws, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SloCompliance?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("percentage")
        stringAdapter.toJson(writer, value.percentage)
        writer.name("color")
        intAdapter.toJson(writer, value.color)
        writer.endObject()
    }
}
