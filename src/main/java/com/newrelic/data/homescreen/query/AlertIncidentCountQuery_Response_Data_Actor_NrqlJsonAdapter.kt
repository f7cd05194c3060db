/*
 * Maps the nrql JSON object, whose only member is "results", to
 * AlertIncidentCountQuery.Response.Data.Actor.Nrql and back. The array is handled by a Moshi
 * adapter for a List of Result elements, which in turn asks Moshi for a Result adapter to read and
 * write each element. As in the sibling adapters, one mask bit records whether "results" appeared
 * and decides between the direct constructor and the constructor that fills defaults.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentCountQuery_Response_Data_Actor_NrqlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIncidentCountQuery.Response.Data.Actor.Nrql>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Types.newParameterizedType describes List<Result> at runtime, because List::class.java alone
     * carries no element type; Moshi then supplies a collection adapter for that type.
     */
    private val nullableListOfNullableResultAdapter:
            JsonAdapter<List<AlertIncidentCountQuery.Response.Data.Actor.Nrql.Result?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AlertIncidentCountQuery.Response.Data.Actor.Nrql.Result::class.java), emptySet(),
        "results")

    /**
     * Filled on the first object without "results" and reused later.
     */
    @Volatile
    private var constructorRef: Constructor<AlertIncidentCountQuery.Response.Data.Actor.Nrql>? =
            null

    override fun fromJson(reader: JsonReader):
            AlertIncidentCountQuery.Response.Data.Actor.Nrql {
        var results: List<AlertIncidentCountQuery.Response.Data.Actor.Nrql.Result?>? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "results" gives results = null but still clears bit 0, so
                    // the default is not applied; an empty array gives an empty list.
                    results = nullableListOfNullableResultAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is checked. With {} mask0 stays -1 and the reflective branch runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return AlertIncidentCountQuery.Response.Data.Actor.Nrql(
                results = results
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<AlertIncidentCountQuery.Response.Data.Actor.Nrql> =
                    this.constructorRef ?: AlertIncidentCountQuery.Response.Data.Actor.Nrql::class.java
                    .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The constructor was looked up with the raw List class, since generic element types
            // are erased at runtime.
            return localConstructor.newInstance(
                results,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_:
            AlertIncidentCountQuery.Response.Data.Actor.Nrql?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        // The same list adapter writes the array, so each element goes through the Result adapter
        // again.
        nullableListOfNullableResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String = StringTable.stringOr(70,
            "GeneratedJsonAdapter(AlertIncidentCountQuery.Response.Data.Actor.Nrql)")
}
