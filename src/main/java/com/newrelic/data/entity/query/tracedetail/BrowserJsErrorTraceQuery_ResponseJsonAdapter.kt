/*
 * Reads and writes the top-level reply object with its two members, data and errors, handing each
 * member to an adapter looked up from Moshi. fromJson records in a bit mask which members
 * appeared, then builds the object through the plain constructor when all appeared, or through a
 * cached reflected constructor that applies Kotlin defaults to the missing ones. toJson always
 * writes both names, even when their values are null.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrowserJsErrorTraceQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrowserJsErrorTraceQuery.Response>() {

    /**
     * selectName returns the position in this list: 0 for data, 1 for errors, and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<BrowserJsErrorTraceQuery.Response.Data?> =
        moshi.adapter(
            BrowserJsErrorTraceQuery.Response.Data::class.java,
            emptySet(),
            "data",
        )

    private val nullableListOfQuabeDorErrorAdapter:
        JsonAdapter<List<QuabeDorError>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                QuabeDorError::class.java,
            ),
            emptySet(),
            "errors",
        )

    @Volatile
    private var constructorRef:
        Constructor<BrowserJsErrorTraceQuery.Response>? = null

    override fun fromJson(reader: JsonReader): BrowserJsErrorTraceQuery.Response {
        var data: BrowserJsErrorTraceQuery.Response.Data? = null
        var errors: List<QuabeDorError>? = null

        // Bit mask of properties that were not present and fall back to defaults
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    // Clearing bit 0 marks data as present; an explicit JSON null still counts as
                    // present, and a repeated name overwrites the earlier value.
                    mask = (mask and 0xfffffffe.toInt())
                }
                1 -> {
                    errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask = (mask and 0xfffffffd.toInt())
                }
                -1 -> {
                    // Unknown names and their values are consumed and dropped, so extra fields in
                    // the reply do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -1 with bits 0 and 1 cleared is -4, so this branch runs only when both names were seen;
        // with only data present the mask is -3 and the reflective path is taken.
        if (mask == -4) {
            return BrowserJsErrorTraceQuery.Response(
                data = data,
                errors = errors,
            )
        } else {
            val localConstructor: Constructor<BrowserJsErrorTraceQuery.Response>
            val currentConstructor = constructorRef
            if (currentConstructor == null) {
                // The Kotlin defaults constructor takes the declared parameters, then an int whose
                // set bits mark defaulted parameters, then a marker slot.
                localConstructor =
                    BrowserJsErrorTraceQuery.Response::class.java.getDeclaredConstructor(
                        BrowserJsErrorTraceQuery.Response.Data::class.java,
                        MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                constructorRef = localConstructor
            } else {
                localConstructor = currentConstructor
            }

            // Each parameter whose bit is still set is replaced by its default, null here; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                data,
                errors,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BrowserJsErrorTraceQuery.Response?) {
        if (value == null) {
            // This adapter rejects null itself; a null Response can only be written through a
            // null-tolerant wrapper.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("data")

        nullableDataAdapter.toJson(writer, value.data)
        writer.name("errors")

        nullableListOfQuabeDorErrorAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("BrowserJsErrorTraceQuery.Response")
        append(')')
    }
}
