/*
 * Reads and writes a Logs query Entity as a JSON object holding one required string, "name",
 * through Moshi's streaming API. fromJson collects the name while skipping any other key, then
 * builds the Entity after the closing brace. toJson writes the same key back.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.newrelic.data.alert.query.AlertIssueDetailLogsQuery.Entity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AlertIssueDetailLogsQuery_EntityJsonAdapter(moshi: Moshi) : JsonAdapter<Entity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = StringTable.buildString(54, "GeneratedJsonAdapter(AlertIssueDetailLogsQuery.Entity)")

    override fun fromJson(reader: JsonReader): Entity {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"name": null} fails here during the loop, and {} fails when the Entity is
                // built. {"name": "a", "x": 1} yields name "a" with x ignored; with a repeated
                // "name", the last value wins.
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Entity(
            name = name ?: throw missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Entity?) {
        // A null Entity is refused here; callers that may pass null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
