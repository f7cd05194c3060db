/*
 * Converts the data object of the error group summary response to
 * ErrorGroupSummaryQuery.Response.Data and back. Its sole key, actor, is parsed and written by
 * Moshi's adapter for ErrorGroupSummaryQuery.Response.Data.Actor. fromJson notes in a one-bit mask
 * whether actor appeared. It then chooses between the direct constructor and a reflective
 * constructor, cached in constructorRef, that applies the class default.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class ErrorGroupSummaryQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ErrorGroupSummaryQuery.Response.Data>() {
    /**
     * Looked up by the Actor type, the int mask and the marker type, matching the extra parameters
     * Kotlin adds for default arguments. It stays null until a read without actor occurs.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorGroupSummaryQuery.Response.Data>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor?> =
        moshi.adapter<ErrorGroupSummaryQuery.Response.Data.Actor?>(ErrorGroupSummaryQuery.Response.Data.Actor::class.java,
            emptySet(), "actor")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ErrorGroupSummaryQuery.Response.Data {
        reader.beginObject()
        var actor: ErrorGroupSummaryQuery.Response.Data.Actor? = null
        // Starts at -1; meeting actor makes it -2, the only value that skips reflection.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actor = this.nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return ErrorGroupSummaryQuery.Response.Data(
                actor = actor
            )
        }
        // Bits still set mark absent properties, which the synthetic constructor fills with defaults
        val localConstructor: Constructor<ErrorGroupSummaryQuery.Response.Data> = this.constructorRef
            ?: ErrorGroupSummaryQuery.Response.Data::class.java.getDeclaredConstructor(
                ErrorGroupSummaryQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(actor, mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ErrorGroupSummaryQuery.Response.Data?) {
        // Only the value itself is rejected when null; a null actor inside it is written through
        // the delegate.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        this.nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    override fun toString(): String =
        StringTable.build(58, "GeneratedJsonAdapter(ErrorGroupSummaryQuery.Response.Data)")
}
