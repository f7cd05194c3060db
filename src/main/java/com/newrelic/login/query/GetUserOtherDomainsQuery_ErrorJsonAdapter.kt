/*
 * Reads and writes GetUserOtherDomainsQuery.Error as a JSON object with the keys locations,
 * message and path. Each field is handled by a Moshi adapter for its own type. fromJson walks the
 * object's names once and matches each one against options by index. Each of the three keys must
 * be present with a non-null value, and unknown keys are skipped. toJson writes all three keys in
 * a fixed order.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class GetUserOtherDomainsQuery_ErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetUserOtherDomainsQuery.Error>() {
    /**
     * The order here sets the indexes that selectName returns: 0 is locations, 1 is message and 2
     * is path. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("locations", "message", "path")

    /**
     * The last argument names the field, and Moshi uses that name in messages when decoding this
     * adapter fails.
     */
    private val listOfLocationAdapter:
        JsonAdapter<List<GetUserOtherDomainsQuery.Error.Location>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GetUserOtherDomainsQuery.Error.Location::class.java,
            ),
            emptySet(),
            "locations",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "path",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetUserOtherDomainsQuery.Error {
        // A null here means the key has not been read yet. The checks after the loop use this to
        // report missing properties.
        var locations: List<GetUserOtherDomainsQuery.Error.Location>? = null
        var message: String? = null
        var path: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options. If a key repeats, the later value
            // replaces the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull. An absent key is caught
                // after the loop with missingProperty.
                0 -> locations =
                    listOfLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "locations",
                        "locations",
                        reader,
                    )
                1 ->
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader,
                    )
                2 -> path = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "path",
                    "path",
                    reader,
                )
                -1 -> {
                    // skipName must come before skipValue, so the unknown key's name and its whole
                    // value are consumed and the loop can go on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field must have been set by the loop; the first one still null throws
        // missingProperty.
        return GetUserOtherDomainsQuery.Error(
            locations = locations
                ?: throw Util.missingProperty("locations", "locations", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GetUserOtherDomainsQuery.Error?) {
        // This adapter writes only non-null values. Wrapping it with nullSafe() makes a null
        // become a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locations")
        listOfLocationAdapter.toJson(writer, value_.locations)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("path")
        listOfStringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(GetUserOtherDomainsQuery.Error)") }
}
