/*
 * Reads and writes a Response as a JSON object with the single key "data", handing the nested
 * value to the adapter Moshi supplies for Data. While reading, a bit mask records whether the key
 * was seen. That mask decides between calling the plain constructor and calling the reflective
 * defaults constructor.
 */
package com.newrelic.data.entity.query

import com.newrelic.data.entity.query.EntityGroupByQuery.Response
import com.newrelic.data.entity.query.EntityGroupByQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EntityGroupByQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<Data?> =
        moshi.adapter(Data::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<Response>? = null

    override fun fromJson(reader: JsonReader): Response {
        var data: Data? = null
        // All bits set means every constructor parameter still takes its default; bit 0 stands for
        // data.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe; a repeated key only overwrites data
                    // and leaves the mask as it is.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"data": null} ends at 0xfffffffe and calls Response(data = null), while {}
        // stays at -1 and takes the reflective path so the default for data applies.
        return if (mask0 == 0xfffffffe.toInt()) {
            Response(
                data = data,
            )
        } else {
            // Looked up on the first read that lacks "data", then kept in the volatile field for
            // later reads.
            val localConstructor: Constructor<Response> = this.constructorRef ?:
                Response::class.java.getDeclaredConstructor(Data::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 49 is the exact length: 21 characters of prefix, 27 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("EntityGroupByQuery.Response").append(')')
    }
}
