/*
 * Reads and writes an error entry of the response's "errors" list, which holds one optional
 * "message" string. A "message" key, even with JSON null, clears bit 0 of mask0 and leads to the
 * regular constructor. Without the key, the mask stays -1 and the reflected default-arguments
 * constructor is used. That constructor is looked up once and kept in constructorRef, and it gives
 * message its default. toJson writes the single "message" key.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorLatestLocationResultsQuery_Response_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<MonitorLatestLocationResultsQuery.Response.Error>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>

    /**
     * Caches the reflective constructor lookup; a race only repeats the lookup and stores an equal
     * value.
     */
    @Volatile
    private var constructorRef: Constructor<MonitorLatestLocationResultsQuery.Response.Error>? =
        null

    override fun fromJson(reader: JsonReader): MonitorLatestLocationResultsQuery.Response.Error {
        var constructor: Constructor<MonitorLatestLocationResultsQuery.Response.Error>?
        reader.beginObject()
        var message: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            // Index 0 is "message". Any other name is skipped with its value, and repeated
            // "message" keys keep the last one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null yields a null message and still clears bit 0, so it is not
                    // replaced by the default.
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // -2 is the mask after "message" has been read.
        if (mask0 == -2) {
            return MonitorLatestLocationResultsQuery.Response.Error(
                message
            )
        }
        // Optional values were absent: the synthetic constructor fills in their defaults
        constructor = this.constructorRef
        if (constructor == null) {
            constructor =
                MonitorLatestLocationResultsQuery.Response.Error::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef = constructor
        }
        // With mask -1, the constructor fills message from its default; the final argument is the
        // marker slot, passed as null.
        return constructor.newInstance(message, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MonitorLatestLocationResultsQuery.Response.Error?
    ) {
        // Writing a null Error needs the adapter wrapped with nullSafe(); here it throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MonitorLatestLocationResultsQuery.Response.Error" + ")"
    }

    init {
        options = JsonReader.Options.of("message")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "message")
    }
}
