/*
 * Converts the outermost response object, delegating data and the errors list to adapters taken
 * from the Moshi instance at construction. Keys may arrive in any order when read, while writing
 * always emits data then errors.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterAttributesQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterAttributesQuery.Response>() {
    /**
     * The index in this list is what selectName returns, so the when branches below must keep the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<FilterAttributesQuery.Response.Data?> = moshi.adapter(FilterAttributesQuery.Response.Data::class.java, emptySet(), "data")

    /**
     * Built from a parameterized List type so each element goes through the QuabeDorError adapter.
     */
    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> = moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java), emptySet(), "errors")

    override fun fromJson(reader: JsonReader): FilterAttributesQuery.Response {
        // Fields start null, so a key missing from the object yields a null property, and a
        // repeated key keeps its last value.
        var data: FilterAttributesQuery.Response.Data? = null
        var errors: List<QuabeDorError>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableDataAdapter.fromJson(reader)
                1 -> errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterAttributesQuery.Response(
            data = data,
            errors = errors,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FilterAttributesQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterAttributesQuery.Response)"
}
