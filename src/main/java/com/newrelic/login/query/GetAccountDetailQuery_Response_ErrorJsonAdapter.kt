/*
 * Reads the optional "message" of a JSON object into an Error and writes it back. message may be
 * JSON null, but whether the key was present is tracked separately in a bitmask. When the key is
 * present, even as null, the constructor is called directly. When it is absent, the cached
 * reflective defaults constructor runs so that the declared default applies.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAccountDetailQuery_Response_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<GetAccountDetailQuery.Response.Error>() {

    private val options = JsonReader.Options.of("message")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<GetAccountDetailQuery.Response.Error>? = null

    override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(GetAccountDetailQuery.Response.Error)") }

    override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response.Error {
        var message: String? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // Bit 0 is cleared even when the value read is null, so an explicit
                    // {"message":null} yields a null message rather than the default.
                    mask0 = 0xfffffffe.toInt() and mask0
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            GetAccountDetailQuery.Response.Error(
                message = message,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GetAccountDetailQuery.Response.Error> = this.constructorRef ?: GetAccountDetailQuery.Response.Error::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 is -1 here, which marks message as defaulted. The trailing null fills the
            // marker parameter that only sets this constructor's signature apart from the ordinary
            // one.
            localConstructor.newInstance(
                message,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetAccountDetailQuery.Response.Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Only "message" is written. A null message is handed to the writer as JSON null.
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
