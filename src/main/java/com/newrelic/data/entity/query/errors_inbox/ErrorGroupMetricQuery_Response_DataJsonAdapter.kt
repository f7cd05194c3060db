/*
 * Converts between a JSON object and ErrorGroupMetricQuery.Response.Data, whose single property
 * actor is read and written by the adapter Moshi supplies for the Actor type. fromJson reads the
 * keys and records in a bitmask which properties appeared. It then calls the plain constructor,
 * or, if actor was absent, a cached reflective constructor that lets the class fill in its
 * default. toJson writes the one key back through the same delegate.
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

internal class ErrorGroupMetricQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ErrorGroupMetricQuery.Response.Data>() {
    /**
     * Filled on the first read that lacks actor and reused afterwards; volatile so that a
     * reference stored by one thread is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorGroupMetricQuery.Response.Data>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<ErrorGroupMetricQuery.Response.Data.Actor?> =
        moshi.adapter<ErrorGroupMetricQuery.Response.Data.Actor?>(ErrorGroupMetricQuery.Response.Data.Actor::class.java,
            emptySet(), "actor")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ErrorGroupMetricQuery.Response.Data {
        reader.beginObject()
        var actor: ErrorGroupMetricQuery.Response.Data.Actor? = null
        // All bits start set, and reading actor clears bit 0, turning -1 into -2. A final value of
        // -1 therefore means the key never appeared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as present: actor becomes null and the
                    // bit is cleared, so the class default is not used.
                    actor = this.nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return ErrorGroupMetricQuery.Response.Data(
                actor = actor
            )
        }
        // Bits still set mark absent properties, which the synthetic constructor fills with defaults
        val localConstructor: Constructor<ErrorGroupMetricQuery.Response.Data> = this.constructorRef
            ?: ErrorGroupMetricQuery.Response.Data::class.java.getDeclaredConstructor(
                ErrorGroupMetricQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(actor, mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ErrorGroupMetricQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        this.nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    override fun toString(): String = StringTable.build(57, "GeneratedJsonAdapter(ErrorGroupMetricQuery.Response.Data)")
}
