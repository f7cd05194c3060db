/*
 * Converts between JSON objects and ApmSlowQueriesQuery.Response values with Moshi, reading and
 * writing one "data" member through the adapter Moshi supplies for the Data type. fromJson walks
 * the object's names and records in a bitmask whether "data" appeared. It then calls either the
 * plain constructor or a cached reflective constructor that fills in defaults. toJson writes the
 * single member back.
 */
package com.newrelic.data.entity.query.apm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApmSlowQueriesQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmSlowQueriesQuery.Response>() {
    @Volatile
    private var constructorRef: Constructor<ApmSlowQueriesQuery.Response>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<ApmSlowQueriesQuery.Response.Data?> =
        moshi.adapter(ApmSlowQueriesQuery.Response.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ApmSlowQueriesQuery.Response {
        var data: ApmSlowQueriesQuery.Response.Data? = null
        // Bit 0 is cleared once "data" has been read; otherwise its default value is used.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so it sets data to null rather
                    // than to its default.
                    mask = mask and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask starts at -1, with all bits set, and equals -2 only when "data" was read, so
        // the plain constructor is enough in that case.
        if (mask == 0xfffffffe.toInt()) {
            return ApmSlowQueriesQuery.Response(
                data = data
            )
        }
        // Use the synthetic defaults constructor so missing properties get their default values.
        val localConstructor: Constructor<ApmSlowQueriesQuery.Response> = this.constructorRef
            ?: ApmSlowQueriesQuery.Response::class.java.getDeclaredConstructor(
                ApmSlowQueriesQuery.Response.Data::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the constructor which parameters to default, and the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(data, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ApmSlowQueriesQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApmSlowQueriesQuery.Response)"
}
