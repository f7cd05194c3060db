/*
 * Maps a JSON object with an optional "message" string to an Error value and back. fromJson reads
 * member names in a loop, keeps the last "message", and skips any other member whole. A bit in a
 * mask records whether "message" appeared: present means the plain constructor is used, absent
 * means the default-argument constructor found by reflection. That constructor is cached in a
 * volatile field after the first lookup. toJson writes exactly one member and throws on a null
 * Error.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId.Response.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileGetHexBlobId_Response_ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<Error>? = null

    override fun toString(): String = StringTable.build(55, "GeneratedJsonAdapter(MobileGetHexBlobId.Response.Error)")

    override fun fromJson(reader: JsonReader): Error {
        var message: String? = null
        // Only bit 0 is meaningful. The other bits stay set and are passed to the constructor
        // unchanged.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here sets message to null and still counts as present,
                    // overriding any default.
                    message = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} leaves the mask at -1, not 0xfffffffe, so the reflective constructor supplies the
        // default message.
        return if (_mask == 0xfffffffe.toInt()) {
            Error(
                message = message
            )
        } else {
            // getDeclaredConstructor throws if Error has no constructor with exactly these
            // parameter types.
            val localConstructor: Constructor<Error> = this.constructorRef ?:
                    Error::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it }
            localConstructor.newInstance(
                message,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name is written even when message is null. The nested String adapter then writes the
        // null value.
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
