/*
 * Converts Response.Error to and from a JSON object whose "message" key holds a nullable string,
 * skipping any other keys. If "message" appears, even as null, its value goes to the primary
 * constructor. If not, the Kotlin default-argument constructor is found by reflection, kept in
 * constructorRef for later reads, and left to supply the declared default. Writing always emits
 * "message" and throws NullPointerException for a null Error.
 */
package com.newrelic.data.logs.query

import StringLookup.StringTable
import com.newrelic.data.logs.query.GetLogAttributesQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetLogAttributesQuery_Response_ErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response.Error>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<Response.Error>? = null

    override fun toString(): String =
        StringTable.build(58, "GeneratedJsonAdapter(GetLogAttributesQuery.Response.Error)")

    override fun fromJson(reader: JsonReader): Response.Error {
        var message: String? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // Moving mask0 from -1 to -2 clears bit 0, so {"message": null} yields a null
                    // message rather than the default.
                    mask0 = -2
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return Response.Error(
                message = message
            )
        }
        // A missing field falls back to the constructor's default value
        val localConstructor = this.constructorRef ?: Response.Error::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Here mask0 is -1, every bit set, so {} or {"code":1} gives the declared default for
        // message.
        return localConstructor.newInstance(message, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Response.Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
