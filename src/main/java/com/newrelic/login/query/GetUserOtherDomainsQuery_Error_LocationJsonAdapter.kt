/*
 * Reads and writes GetUserOtherDomainsQuery.Error.Location as a JSON object with two integer keys,
 * column and line. Both keys share one Int adapter. fromJson needs both keys, rejects an explicit
 * null, and skips names it does not know. toJson writes column and then line.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class GetUserOtherDomainsQuery_Error_LocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetUserOtherDomainsQuery.Error.Location>() {
    /**
     * The index order here, 0 for column and 1 for line, must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("column", "line")

    /**
     * The same adapter reads both fields; the field name "column" only labels it for Moshi.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "column",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetUserOtherDomainsQuery.Error.Location {
        // Null means the key has not been seen yet. If a key appears twice, the later value
        // replaces the earlier one.
        var column: Int? = null
        var line: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    column = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "column",
                        "column",
                        reader,
                    )
                1 -> line = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "line",
                    "line",
                    reader,
                )
                -1 -> {
                    // This consumes the unknown name and its full value, including nested objects
                    // or arrays, so parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If column or line never appeared, missingProperty is thrown here instead of returning a
        // half-filled Location.
        return GetUserOtherDomainsQuery.Error.Location(
            column = column ?: throw Util.missingProperty("column", "column", reader),
            line = line ?: throw Util.missingProperty("line", "line", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GetUserOtherDomainsQuery.Error.Location?) {
        // A null Location is rejected here. Wrapping the adapter with nullSafe() writes a JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("column")
        intAdapter.toJson(writer, value_.column)
        writer.name("line")
        intAdapter.toJson(writer, value_.line)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(61) { append("GeneratedJsonAdapter(GetUserOtherDomainsQuery.Error.Location)") }
}
