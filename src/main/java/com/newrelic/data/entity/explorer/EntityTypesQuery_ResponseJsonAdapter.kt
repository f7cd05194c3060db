/*
 * Maps the top-level GraphQL reply of EntityTypesQuery between JSON and EntityTypesQuery.Response,
 * whose only property, data, is required. Reading handles data with the Data adapter and skips any
 * other key. It fails at once on an explicit null and after the object if data never appeared.
 * Writing emits data through the same Data adapter.
 */
package com.newrelic.data.entity.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityTypesQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EntityTypesQuery.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<EntityTypesQuery.Response.Data> =
            moshi.adapter(com.newrelic.data.entity.explorer.EntityTypesQuery.Response.Data::class.java,
                emptySet(), "data")

    override fun fromJson(reader: JsonReader): EntityTypesQuery.Response {
        var data: EntityTypesQuery.Response.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for data raises JsonDataException via unexpectedNull instead of
                // being stored; when the key repeats, the last value wins.
                0 -> data = dataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here without a data key throws missingProperty, so a reply carrying only errors
        // cannot yield a Response.
        return EntityTypesQuery.Response(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EntityTypesQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 47 is the exact length: 21 prefix characters, 25 for the type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("EntityTypesQuery.Response").append(')')
    }
}
