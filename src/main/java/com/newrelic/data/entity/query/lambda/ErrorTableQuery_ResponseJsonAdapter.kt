/*
 * Converts ErrorTableQuery.Response to and from JSON through Moshi. fromJson reads only the "data"
 * key, passes its value to the Data adapter and skips every other key. It then builds Response
 * directly, or through the default-argument constructor when data was absent. toJson always writes
 * the single data field.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.ErrorTableQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorTableQuery_ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Response>() {
    @Volatile
    private var constructorRef: Constructor<Response>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Response.Data> = moshi.adapter<Response.Data>(
        Response.Data::class.java, emptySet(), "data"
    )

    public override fun fromJson(reader: JsonReader): Response {
        var data: Response.Data? = null
        // Starting at -1 sets every bit; bit 0 still set means data was not read and must take its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated "data" key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for data throws instead of falling back to the
                    // default.
                    data = dataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)

                    // Clears only bit 0 to record that data was supplied.
                    mask0 = 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The !! holds because mask0 changes only in the branch that assigns data.
        return if (mask0 == 0xfffffffe.toInt()) {
            Response(
                data = data!!
            )
        } else {
            // Kotlin's synthetic constructor takes the arguments, an int mask and a marker; a set
            // bit 0 makes it build Data() in place of the null passed. For input {}, mask0 stays
            // -1 and the result equals Response(data = Data()).
            val localConstructor = this.constructorRef ?:
                    Response::class.java.getDeclaredConstructor(
                        Response.Data::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Response?) {
        // Null is rejected because this adapter writes only non-null values; nullSafe() wraps it
        // for nullable ones.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("ErrorTableQuery.Response")
        append(')')
    }
}
