/*
 * Handles GetLogsQuery.Response.Data.Actor.Nrql.RawResponse, whose JSON object carries a "results"
 * array of Event objects. The list adapter is built from a parameterized List<Event> type, so
 * Moshi decodes each element with the adapter it has for Event. Presence of "results" is tracked
 * in mask0 to choose between the direct constructor and the cached reflective defaults
 * constructor.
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

internal class GetLogsQuery_Response_Data_Actor_Nrql_RawResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetLogsQuery.Response.Data.Actor.Nrql.RawResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * newParameterizedType keeps the element type Event available at runtime, which a plain List
     * class object would lose.
     */
    private val nullableListOfEventAdapter:
            JsonAdapter<List<GetLogsQuery.Response.Data.Actor.Nrql.RawResponse.Event>?> =
        moshi.adapter<List<GetLogsQuery.Response.Data.Actor.Nrql.RawResponse.Event>?>(
    Types.newParameterizedType(List::class.java,
    GetLogsQuery.Response.Data.Actor.Nrql.RawResponse.Event::class.java),
    emptySet(), "results"
    )

    @Volatile
    private var constructorRef: Constructor<GetLogsQuery.Response.Data.Actor.Nrql.RawResponse>? =
            null

    override fun fromJson(reader: JsonReader): GetLogsQuery.Response.Data.Actor.Nrql.RawResponse {
        var results: List<GetLogsQuery.Response.Data.Actor.Nrql.RawResponse.Event>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // Whatever the list adapter returns, null included, is stored and clears bit 0; a
                // repeated key overwrites it.
                results = nullableListOfEventAdapter.fromJson(reader)
                // This was a nullable
                mask0 = mask0 and 1.inv()
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        // {"results":[]} gives mask0 -2 and RawResponse(results = empty list); a body without
        // "results" keeps -1.
        return if (mask0 == 1.inv()) {
            // Value `results` was found so this constructor can be used
            GetLogsQuery.Response.Data.Actor.Nrql.RawResponse(
        results = results,
        )
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                GetLogsQuery.Response.Data.Actor.Nrql.RawResponse::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The lookup names the raw List::class.java because generic parameters are erased in
            // the JVM constructor signature; mask0 of -1 makes results take its declared default.
            localConstructor.newInstance(
                results,
				mask0,
				null /*DefaultConstructorMarker*/,
            )
		}
    }

    override
    fun toJson(writer: JsonWriter, value: GetLogsQuery.Response.Data.Actor.Nrql.RawResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written even when results is null; how that null appears is left to the
        // nested adapter and the writer.
        writer.name("results")
        nullableListOfEventAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    override fun toString(): String = StringHelper.buildString(71, "GeneratedJsonAdapter(GetLogsQuery.Response.Data.Actor.Nrql.RawResponse)")
}
