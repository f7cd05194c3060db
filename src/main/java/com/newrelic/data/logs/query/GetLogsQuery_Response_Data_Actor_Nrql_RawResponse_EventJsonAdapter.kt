/*
 * Converts GetLogsQuery.Response.Data.Actor.Nrql.RawResponse.Event, the innermost level of this
 * response, whose "events" key holds an array of objects kept as maps from String to untyped
 * values. fromJson reads the key and notes its presence in bit 0 of mask0. It then uses either the
 * direct constructor or the reflective defaults constructor cached in constructorRef, and toJson
 * writes the list back under "events".
 */
package com.newrelic.data.logs.query

import StringLookup.StringTable as StringHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetLogsQuery_Response_Data_Actor_Nrql_RawResponse_EventJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetLogsQuery.Response.Data.Actor.Nrql.RawResponse.Event>() {
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    /**
     * The map's value type is Any, so each event's fields are decoded by Moshi's adapter for
     * Object rather than by a model class.
     */
    private val nullableListOfMapOfStringNullableAnyAdapter:
            JsonAdapter<List<Map<String, Any?>>?> =
        moshi.adapter<List<Map<String, Any?>>?>(
    Types.newParameterizedType(List::class.java,
    Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)),
    emptySet(), "events"
    )

    @Volatile
    private var constructorRef:
            Constructor<GetLogsQuery.Response.Data.Actor.Nrql.RawResponse.Event>? = null

    override fun fromJson(reader: JsonReader): GetLogsQuery.Response.Data.Actor.Nrql.RawResponse.Event {
        var events: List<Map<String, Any?>>? = null
        // Stays -1 unless "events" is read; it then becomes -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                events = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
                // This was a nullable
                mask0 = mask0 and 1.inv()
            }
            -1 -> {
                // Keys other than "events" are dropped, so they are lost if this object is written
                // back out.
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        return if (mask0 == 1.inv()) {
            // Value `events` was found so this constructor can be used
            GetLogsQuery.Response.Data.Actor.Nrql.RawResponse.Event(
        events = events,
        )
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                GetLogsQuery.Response.Data.Actor.Nrql.RawResponse.Event::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Reached for objects lacking "events": events is still null here and bit 0 of mask0
            // is set, so the declared default is used.
            localConstructor.newInstance(
                events,
				mask0,
				null /*DefaultConstructorMarker*/,
            )
		}
    }

    override
    fun toJson(writer: JsonWriter,
        value: GetLogsQuery.Response.Data.Actor.Nrql.RawResponse.Event?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        // Each map is written back through the same untyped adapter, so field order follows the
        // map's iteration order.
        nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    override fun toString(): String = StringHelper.buildString(77, "GeneratedJsonAdapter(GetLogsQuery.Response.Data.Actor.Nrql.RawResponse.Event)")
}
