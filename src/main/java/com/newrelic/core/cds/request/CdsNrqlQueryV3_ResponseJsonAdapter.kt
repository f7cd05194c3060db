/*
 * Converts CdsNrqlQueryV3.Response to and from a JSON object with the keys events, metadata and
 * series, delegating each value to a Moshi adapter for its list or nested type. fromJson records
 * in a bitmask which keys appeared. When all three did, it calls the primary constructor;
 * otherwise it calls a reflected defaults constructor that fills the absent ones with their
 * declared defaults. No field is required, and a JSON null is passed on as null rather than
 * rejected. toJson writes all three keys on every call.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [CdsNrqlQueryV3.Response].
 */
@Suppress("unused")
class CdsNrqlQueryV3_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CdsNrqlQueryV3.Response>() {
    /**
     * Cached after the first object that lacks a key and reused by later calls; it is volatile so
     * the cached value is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<CdsNrqlQueryV3.Response>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("events", "metadata", "series")

    /**
     * Built from the parameterized type List<Event>, so Moshi resolves the Event element adapter
     * for each entry.
     */
    private val eventsAdapter: JsonAdapter<List<CdsNrqlQueryV3.Response.Event>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CdsNrqlQueryV3.Response.Event::class.java,
            ),
            emptySet(),
            "events",
        )

    private val metadataAdapter: JsonAdapter<CdsNrqlQueryV3.Response.Metadata> =
        moshi.adapter(
            CdsNrqlQueryV3.Response.Metadata::class.java,
            emptySet(),
            "metadata",
        )

    private val seriesAdapter: JsonAdapter<List<CdsNrqlQueryV3.Response.Series>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CdsNrqlQueryV3.Response.Series::class.java,
            ),
            emptySet(),
            "series",
        )

    override fun fromJson(reader: JsonReader): CdsNrqlQueryV3.Response {
        var events: List<CdsNrqlQueryV3.Response.Event>? = null
        var metadata: CdsNrqlQueryV3.Response.Metadata? = null
        var series: List<CdsNrqlQueryV3.Response.Series>? = null
        // One bit per defaulted parameter; a cleared bit means the value was read.
        var mask0 = -1
        // mask0 starts at -1 with every bit set, meaning every field defaults until it is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check, so a JSON null stores null and still clears the bit.
                    // The constructor then receives an explicit null instead of the default.
                    events = eventsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    series = seriesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present, so the primary constructor can be used.
        if (mask0 == -8) {
            return CdsNrqlQueryV3.Response(events, metadata, series)
        }
        // For example, a body with only metadata leaves mask0 at -3, so bits 0x1 and 0x4 make
        // events and series take their defaults.
        val localConstructor = constructorRef ?: CdsNrqlQueryV3.Response::class.java.getDeclaredConstructor(
            List::class.java,
            CdsNrqlQueryV3.Response.Metadata::class.java,
            List::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        return localConstructor.newInstance(events, metadata, series, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: CdsNrqlQueryV3.Response?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every field is written whether or not it came from JSON, so a round trip always produces
        // all three keys.
        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value_.events)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("series")
        seriesAdapter.toJson(writer, value_.series)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(")
            append("CdsNrqlQueryV3.Response")
            append(')')
        }
}
