/*
 * Converts an entry of the response's error list between JSON and its model; the entry has one
 * optional "message" string. fromJson skips names it does not know, keeps the last "message" it
 * reads, and clears a mask bit when it sees one. It then builds the Error directly, or through a
 * defaulting constructor that it looks up by reflection once and then caches. toJson writes the
 * single name back.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetInfraGroupByQuery_Response_ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInfraGroupByQuery.Response.Error>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    /**
     * The adapter is nullable, so "message": null is accepted and stored as null instead of
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<GetInfraGroupByQuery.Response.Error>? = null

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("GetInfraGroupByQuery.Response.Error").append(')')
    }

    override fun fromJson(reader: JsonReader): GetInfraGroupByQuery.Response.Error {
        var message: String? = null
        // For {"message":"x"} the mask becomes -2 and the plain constructor is used. For an error
        // object with no "message" it stays -1, and message takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, else the synthetic one with defaults.
        return if (mask0 == 0xfffffffe.toInt()) {
            GetInfraGroupByQuery.Response.Error(
                message = message
            )
        } else {
            // The lookup uses the String type, the int mask and the marker type. It is stored in
            // the volatile field, so later reads without "message" skip reflection.
            val localConstructor: Constructor<GetInfraGroupByQuery.Response.Error> =
                this.constructorRef ?: GetInfraGroupByQuery.Response.Error::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
                message,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetInfraGroupByQuery.Response.Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // "message" is emitted even when null; the nullable adapter writes whatever follows it.
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
