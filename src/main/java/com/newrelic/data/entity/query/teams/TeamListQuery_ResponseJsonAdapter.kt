/*
 * Parses and writes the top-level TeamListQuery.Response, whose only mapped key is "data"; its
 * value goes to a nullable Data adapter from the supplied Moshi.
 */
package com.newrelic.data.entity.query.teams

import com.newrelic.data.entity.query.teams.TeamListQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TeamListQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<Response.Data?> =
        moshi.adapter<Response.Data?>(Response.Data::class.java, emptySet(), "data")

    override fun toString(): String {
        return buildString(44) { append("GeneratedJsonAdapter(TeamListQuery.Response)") }
    }

    override fun fromJson(reader: JsonReader): Response {
        // Stays null when the reply has no "data" key or sets it to null. Since data has no
        // default value, no mask or defaults constructor is needed.
        var data: Response.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any other top-level key is skipped along with its value, so extra fields in
                    // the reply do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                }
                else -> Unit
            }
        }
        reader.endObject()
        return Response(
            data
        )
    }

    override fun toJson(writer: JsonWriter, value: Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
