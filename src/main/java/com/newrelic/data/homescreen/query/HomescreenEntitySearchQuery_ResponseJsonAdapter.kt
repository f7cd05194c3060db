/*
 * Converts between JSON and HomescreenEntitySearchQuery.Response, reading the top-level "data" and
 * "errors" members and handing each to a nested adapter taken from the Moshi instance. fromJson
 * notes in a bit mask which members it saw. If both were present it calls the plain constructor;
 * otherwise it uses a cached reflective constructor that applies the Kotlin defaults for the
 * missing ones. toJson writes the same two members back out.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class HomescreenEntitySearchQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomescreenEntitySearchQuery.Response>() {
    /**
     * selectName returns 0 for "data", 1 for "errors" and -1 for any other name, which matches the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<HomescreenEntitySearchQuery.Response.Data?> =
        moshi.adapter(HomescreenEntitySearchQuery.Response.Data::class.java,
            emptySet(), "data")

    private val nullableListOfErrorAdapter: JsonAdapter<List<HomescreenEntitySearchQuery.Response.Error>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            HomescreenEntitySearchQuery.Response.Error::class.java),
            emptySet(), "errors")

    /**
     * Looked up only when a member is missing and then cached. Volatile makes the stored reference
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<HomescreenEntitySearchQuery.Response>? = null

    override fun fromJson(reader: JsonReader): HomescreenEntitySearchQuery.Response {
        var data: HomescreenEntitySearchQuery.Response.Data? = null
        var errors: List<HomescreenEntitySearchQuery.Response.Error>? = null
        // Bits stay set for properties absent from the JSON, so their defaults apply
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    errors = nullableListOfErrorAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // An unknown member has both its name and its value skipped, so the reader
                    // stays lined up on the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 has only the low two bits cleared, which means both members appeared. If only data is
        // present, the mask is -1 and not 1 = -2, so the reflective path below runs.
        if (mask == -4) {
            return HomescreenEntitySearchQuery.Response(
                data = data,
                errors = errors
            )
        }
        // The synthetic constructor takes the two fields, then the mask saying which defaults to
        // apply, then a marker argument that is passed as null.
        val constructor = this.constructorRef
            ?: HomescreenEntitySearchQuery.Response::class.java.getDeclaredConstructor(
                HomescreenEntitySearchQuery.Response.Data::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return constructor.newInstance(data, errors, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: HomescreenEntitySearchQuery.Response?) {
        // Only non-null responses can be written here; writing a null needs the wrapper named in
        // the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Both names are always written, and the nested adapters receive the field values even
        // when those values are null.
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    /**
     * 58 is only an initial capacity for the builder holding the fixed description text.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("HomescreenEntitySearchQuery.Response").append(')')
    }
}
