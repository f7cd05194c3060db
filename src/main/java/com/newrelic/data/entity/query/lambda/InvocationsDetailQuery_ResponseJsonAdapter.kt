/*
 * Reads and writes InvocationsDetailQuery.Response as JSON, handing the nested data object to the
 * adapter Moshi supplies for Data. fromJson records whether the data key appeared and picks the
 * constructor from that. toJson always writes the data key, even when its value is null.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery.Response
import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class InvocationsDetailQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response>() {
    /**
     * selectName returns 0 for the data key and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<Data?> =
        moshi.adapter<Data?>(Data::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<Response>? = null

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(InvocationsDetailQuery.Response)")
    }

    override fun fromJson(reader: JsonReader): Response {
        reader.beginObject()
        var data: Data? = null
        // All bits start set; clearing bit 0 marks data as read, and a set bit tells the
        // constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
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
        // With data present the mask is -1 and 0xfffffffe, which equals the test value, so the
        // plain constructor runs. Otherwise the mask stays -1 and goes to Kotlin's
        // default-arguments constructor, which gives data its default null.
        return if (mask0 == 0xfffffffe.toInt()) {
            Response(data)
        } else {
            // The reflected constructor is found once and cached in the volatile field; a race
            // only repeats the lookup.
            val localConstructor: Constructor<Response> = constructorRef
                ?: Response::class.java.getDeclaredConstructor(Data::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            val result = localConstructor.newInstance(data, mask0, null)
            result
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
}
