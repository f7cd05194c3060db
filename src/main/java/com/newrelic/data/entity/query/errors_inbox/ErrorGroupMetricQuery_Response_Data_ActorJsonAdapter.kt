/*
 * Reads and writes ErrorGroupMetricQuery.Response.Data.Actor as a JSON object holding one key,
 * nrql, whose value is handed to Moshi's adapter for the Nrql type. While reading, a bitmask
 * tracks whether nrql was seen. A complete object goes straight to the constructor. A missing key
 * instead routes through a reflective constructor, looked up once and cached in constructorRef, so
 * that the class's default applies.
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

internal class ErrorGroupMetricQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ErrorGroupMetricQuery.Response.Data.Actor>() {
    @Volatile
    private var constructorRef: Constructor<ErrorGroupMetricQuery.Response.Data.Actor>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nullableNrqlAdapter: JsonAdapter<ErrorGroupMetricQuery.Response.Data.Actor.Nrql?> =
        moshi.adapter<ErrorGroupMetricQuery.Response.Data.Actor.Nrql?>(ErrorGroupMetricQuery.Response.Data.Actor.Nrql::class.java,
            emptySet(), "nrql")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ErrorGroupMetricQuery.Response.Data.Actor {
        reader.beginObject()
        var nrql: ErrorGroupMetricQuery.Response.Data.Actor.Nrql? = null
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName matches against the one-entry options table, giving 0 for nrql and -1 for
            // any other key. An unknown key is skipped, name and value alike, so extra fields in
            // the response are tolerated.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If nrql repeats in the object, the later value replaces the earlier one and
                    // the bit is simply cleared again.
                    nrql = this.nullableNrqlAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return ErrorGroupMetricQuery.Response.Data.Actor(
                nrql = nrql
            )
        }
        // Bits still set mark absent properties, which the synthetic constructor fills with defaults
        val localConstructor: Constructor<ErrorGroupMetricQuery.Response.Data.Actor> = this.constructorRef
            ?: ErrorGroupMetricQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                ErrorGroupMetricQuery.Response.Data.Actor.Nrql::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the synthetic signature: the property, then the mask (here -1, with bit
        // 0 set, meaning use nrql's default), then null for the marker slot.
        return localConstructor.newInstance(nrql, mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ErrorGroupMetricQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        this.nullableNrqlAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }

    override fun toString(): String =
        StringTable.build(63, "GeneratedJsonAdapter(ErrorGroupMetricQuery.Response.Data.Actor)")
}
