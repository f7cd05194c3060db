/*
 * Reads and writes MonitorLocationStatsQuery.Response.Error as a JSON object with one optional
 * "message" string. fromJson scans every key, keeps the message when it is present and skips any
 * other key. It then picks a constructor from a bit mask: the direct constructor when "message"
 * was seen, or a cached reflective defaults constructor when it was not. toJson always writes the
 * "message" key.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorLocationStatsQuery_Response_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<MonitorLocationStatsQuery.Response.Error>() {

    /**
     * selectName returns 0 for "message" and -1 for any key not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    /**
     * Filled lazily the first time a constructor is needed. It is volatile so a lookup made on one
     * thread is visible to the others, and a race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MonitorLocationStatsQuery.Response.Error>? = null

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): MonitorLocationStatsQuery.Response.Error {
        var messageValue_: String? = null
        // Bit 0 set means message takes its default. Reading the key clears that bit, turning -1
        // into -2, even when the JSON value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messageValue_ = nullableStringAdapter.fromJson(reader)
                    mask = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return MonitorLocationStatsQuery.Response.Error(
                message = messageValue_
            )
        } else {
            // Kotlin's defaults constructor takes the real arguments, then the mask, then a
            // marker. With mask -1 the message parameter gets its default value.
            val localConstructor = this.constructorRef ?: MonitorLocationStatsQuery.Response.Error::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also{this.constructorRef = it}
            return localConstructor.newInstance(
                messageValue_,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MonitorLocationStatsQuery.Response.Error?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * The capacity 62 equals the length of the literal, so the builder never has to grow.
     */
    override fun toString(): String = buildString(62) { append("GeneratedJsonAdapter(MonitorLocationStatsQuery.Response.Error)") }
}
