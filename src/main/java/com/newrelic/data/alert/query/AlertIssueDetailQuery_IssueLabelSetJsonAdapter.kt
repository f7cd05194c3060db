/*
 * Converts an IssueLabelSet to and from JSON, where "labelSet" is a required string and "entityId"
 * an optional one. Two adapters for the same String type are kept so that the required field
 * rejects null while the optional one passes it through. fromJson checks only labelSet before
 * building the object.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueDetailQuery_IssueLabelSetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertIssueDetailQuery.IssueLabelSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("labelSet", "entityId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "labelSet")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "entityId")

    public override fun fromJson(reader: JsonReader): AlertIssueDetailQuery.IssueLabelSet {
        var labelSet: String? = null
        var entityId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    labelSet = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labelSet",
                        "labelSet", reader)
                }
                1 -> {
                    // A JSON null and a missing entityId both leave entityId null without error.
                    entityId = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"labelSet": "a"} yields labelSet "a" and entityId null, while {"entityId":
        // "e"} throws missingProperty for labelSet.
        return AlertIssueDetailQuery.IssueLabelSet(
            labelSet = labelSet ?: throw Util.missingProperty("labelSet", "labelSet",
                reader),
            entityId = entityId
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AlertIssueDetailQuery.IssueLabelSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("labelSet")
        stringAdapter.toJson(writer, value_.labelSet)
        writer.name("entityId")
        // entityId is passed on even when null, so the writer's serializeNulls setting decides
        // whether the name appears in the output.
        nullableStringAdapter.toJson(writer, value_.entityId)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(57) { append("GeneratedJsonAdapter(AlertIssueDetailQuery.IssueLabelSet)") }
}
