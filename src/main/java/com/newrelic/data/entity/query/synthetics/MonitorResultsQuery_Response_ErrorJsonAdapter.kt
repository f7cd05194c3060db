/*
 * Converts MonitorResultsQuery.Response.Error to and from a JSON object whose only known key is
 * "message", handing the value to Moshi's nullable String adapter. fromJson walks the object's
 * keys, skips unknown ones, and clears a bit in mask0 when "message" is seen. It then builds the
 * object either with the primary constructor or with a defaults-aware constructor found by
 * reflection and cached in constructorRef. toJson always writes the "message" name.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class MonitorResultsQuery_Response_ErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonitorResultsQuery.Response.Error>() {
    /**
     * selectName returns 0 for "message" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    /**
     * Nullable, so a JSON null sets message to null and still counts as present.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "message"
    )

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<MonitorResultsQuery.Response.Error>? = null

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("MonitorResultsQuery.Response.Error").append(')')
    }

    override fun fromJson(reader: JsonReader): MonitorResultsQuery.Response.Error {
        var message: String? = null
        // Bits still set mark properties that fall back to their default values
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    // Clears bit 0: -1 and 0xfffffffe gives -2, the value tested after the loop.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        if (mask0 == -2) {
            return MonitorResultsQuery.Response.Error(
                message = message
            )
        } else {
            // Looks up the constructor taking (String, Int mask, marker); mask bit 0 still set
            // tells it to use message's default.
            val localConstructor = this.constructorRef
                ?: (MonitorResultsQuery.Response.Error::class.java).getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                message,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MonitorResultsQuery.Response.Error?) {
        // Throws rather than writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)

        writer.endObject()
    }
}
