/*
 * Reads and writes an Error entry of the query response as JSON with Moshi. Its only field is a
 * nullable "message" string. fromJson clears bit 0 of a mask when "message" is present and skips
 * every other key. It then builds the Error directly if the key was seen, or through the cached
 * reflective default-argument constructor if it was missing. toJson always emits the "message"
 * key.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileGetHexFingerprintQuery_Response_ErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MobileGetHexFingerprintQuery.Response.Error>() {
    @Volatile
    private var constructorRef: Constructor<MobileGetHexFingerprintQuery.Response.Error>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    override fun toString(): String = "GeneratedJsonAdapter(MobileGetHexFingerprintQuery.Response.Error)"

    override fun fromJson(reader: JsonReader): MobileGetHexFingerprintQuery.Response.Error {
        var message: String? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "message". Any other key gives -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared for an explicit JSON null too, so null is stored rather
                    // than the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message": "x"} gives mask0 0xfffffffe and takes the direct path; {} keeps -1
        // and uses the reflective constructor.
        if (mask0 == 0xfffffffe.toInt()) {
            return MobileGetHexFingerprintQuery.Response.Error(
                message = message,
            )
        }
        // Parameter types are String, the Int mask and the marker class. They must follow Error's
        // constructor if its properties change.
        val localConstructor: Constructor<MobileGetHexFingerprintQuery.Response.Error> =
            this.constructorRef
                ?: MobileGetHexFingerprintQuery.Response.Error::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            message,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MobileGetHexFingerprintQuery.Response.Error?,
    ) {
        // Writing null throws here; nullSafe() must wrap this adapter for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        this.nullableStringAdapter.toJson(
            writer,
            value_.message,
        )
        writer.endObject()
    }
}
