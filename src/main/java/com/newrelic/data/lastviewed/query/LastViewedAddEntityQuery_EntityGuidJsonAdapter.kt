/*
 * Converts LastViewedAddEntityQuery.EntityGuid to and from a JSON object holding one string field,
 * "id". fromJson matches field names against a prebuilt options table, hands the "id" value to
 * Moshi's String adapter and skips every other field; toJson writes the same single field back.
 * Both directions reject missing or null values by throwing, so "id" is never left empty.
 */
package com.newrelic.data.lastviewed.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LastViewedAddEntityQuery_EntityGuidJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LastViewedAddEntityQuery.EntityGuid>() {
    /**
     * selectName returns 0 for "id" and -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): LastViewedAddEntityQuery.EntityGuid {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "id" appears more than once, each read overwrites the last, so the final
                // value wins.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // EntityGuid's id has no default, so an object that ended without "id" must throw here.
        return LastViewedAddEntityQuery.EntityGuid(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LastViewedAddEntityQuery.EntityGuid?) {
        // Callers writing a possibly null EntityGuid must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * Returns a string containing a human-readable definition of this type.
     *
     * @return A string containing a human-readable definition of this type.
     */
    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("LastViewedAddEntityQuery.EntityGuid").append(
                ')')
        }
}
