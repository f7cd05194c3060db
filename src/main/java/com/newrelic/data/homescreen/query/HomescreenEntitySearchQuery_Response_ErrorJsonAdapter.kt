/*
 * Converts between a JSON object and HomescreenEntitySearchQuery.Response.Error, whose only member
 * is message. fromJson reads the object member by member and records in mask0 whether message was
 * present. When message was present it calls the plain constructor; otherwise it calls a defaults
 * constructor found by reflection. toJson writes message back through the same String adapter that
 * fromJson reads with.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomescreenEntitySearchQuery_Response_ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomescreenEntitySearchQuery.Response.Error>() {
    /**
     * Position in this list is the index selectName returns, so it must stay aligned with the when
     * branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<HomescreenEntitySearchQuery.Response.Error>? = null

    override fun fromJson(reader: JsonReader): HomescreenEntitySearchQuery.Response.Error {
        var message: String? = null
        // Cleared bits mark fields that were read; set bits let the defaults constructor fill them.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All bits except bit 0 set means message was present, even as JSON null, so no defaults
        // are needed.
        if (mask0 == 0x1.inv()) {
            return HomescreenEntitySearchQuery.Response.Error(
                message = message
            )
        }
        // Found once and cached; the Int carries the mask whose set bits mark parameters that take
        // their declared defaults.
        val localConstructor: Constructor<HomescreenEntitySearchQuery.Response.Error> =
            this.constructorRef ?: HomescreenEntitySearchQuery.Response.Error::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(message, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: HomescreenEntitySearchQuery.Response.Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("HomescreenEntitySearchQuery.Response.Error")
            .append(')')
    }
}
