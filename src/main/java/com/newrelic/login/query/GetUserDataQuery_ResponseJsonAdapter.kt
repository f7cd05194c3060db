/*
 * Parses a top-level object with a required "data" object and an optional "errors" list into a
 * GetUserDataQuery.Response, and writes it back in the same shape. Nested parsing is handed to
 * adapters looked up from Moshi: one for Data, and one for a List of Error whose type is built
 * with Types.newParameterizedType.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetUserDataQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserDataQuery.Response>() {

    private val options = JsonReader.Options.of("data", "errors")

    private val dataAdapter = moshi.adapter<GetUserDataQuery.Response.Data>(GetUserDataQuery.Response.Data::class.java, emptySet(), "data")
    private val nullableListOfErrorAdapter = moshi.adapter<List<GetUserDataQuery.Response.Error>?>(Types.newParameterizedType(List::class.java, GetUserDataQuery.Response.Error::class.java), emptySet(), "errors")

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(GetUserDataQuery.Response)") }

    override fun fromJson(reader: JsonReader): GetUserDataQuery.Response {
        var data_: GetUserDataQuery.Response.Data? = null
        var errors: List<GetUserDataQuery.Response.Error>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // data must be present and non-null. JSON null fails here with unexpectedNull; a
                // missing key fails after the object is closed, with missingProperty.
                0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                // errors may be missing or JSON null, and either case leaves the list null.
                1 -> errors = nullableListOfErrorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // data_ is checked here and not at declaration, because only after endObject is it certain
        // the key never appeared.
        return GetUserDataQuery.Response(
            data_ ?: throw Util.missingProperty("data_", "data", reader),
            errors,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetUserDataQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
