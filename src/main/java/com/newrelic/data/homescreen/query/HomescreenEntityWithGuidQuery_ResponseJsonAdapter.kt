/*
 * Converts between a JSON object and HomescreenEntityWithGuidQuery.Response, which holds the data
 * and errors members. Each member goes through an adapter obtained from Moshi at construction, so
 * nested values are parsed by whatever adapters Moshi supplies for Data and for a List of Error.
 * fromJson tracks in mask0 which members appeared and skips unknown ones. If both appeared the
 * normal constructor runs; otherwise a cached defaults constructor fills the missing ones.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomescreenEntityWithGuidQuery_ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomescreenEntityWithGuidQuery.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<HomescreenEntityWithGuidQuery.Response.Data?> =
            moshi.adapter(HomescreenEntityWithGuidQuery.Response.Data::class.java, emptySet(), "data")

    /**
     * Types.newParameterizedType builds List<Error>, so Moshi picks a list adapter that decodes
     * each element as Error rather than as a raw list.
     */
    private val nullableListOfErrorAdapter: JsonAdapter<List<HomescreenEntityWithGuidQuery.Response.Error>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            HomescreenEntityWithGuidQuery.Response.Error::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<HomescreenEntityWithGuidQuery.Response>? = null

    override fun fromJson(reader: JsonReader): HomescreenEntityWithGuidQuery.Response {
        var data: HomescreenEntityWithGuidQuery.Response.Data? = null
        var errors: List<HomescreenEntityWithGuidQuery.Response.Error>? = null
        // Cleared bits mark fields that were read; set bits let the defaults constructor fill them.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    errors = nullableListOfErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // A name not in options yields -1; skipping both the name and its value leaves
                    // the reader at the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Comparing with 0x3.inv() checks that bits 0 and 1 are both clear. Example: JSON with
        // only data gives mask0 = 0x1.inv(), bit 1 is still set, so the defaults path supplies
        // errors.
        if (mask0 == 0x3.inv()) {
            return HomescreenEntityWithGuidQuery.Response(
                    data = data,
                    errors = errors
            )
        }
        val localConstructor: Constructor<HomescreenEntityWithGuidQuery.Response> =
                this.constructorRef ?: HomescreenEntityWithGuidQuery.Response::class.java.getDeclaredConstructor(
                        HomescreenEntityWithGuidQuery.Response.Data::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which only distinguishes the defaults
        // constructor's signature.
        return localConstructor.newInstance(data, errors, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: HomescreenEntityWithGuidQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("HomescreenEntityWithGuidQuery.Response")
                .append(')')
    }
}
