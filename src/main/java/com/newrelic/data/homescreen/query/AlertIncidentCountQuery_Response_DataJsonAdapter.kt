/*
 * Converts a JSON object holding one "actor" member to and from
 * AlertIncidentCountQuery.Response.Data, and hands the nested value to an Actor adapter obtained
 * from the Moshi instance. fromJson records in a bit mask whether the member appeared. It then
 * builds the object either with the plain constructor or with a cached reflective constructor that
 * fills in defaults. toJson always writes the "actor" name followed by whatever the nested adapter
 * produces.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentCountQuery_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIncidentCountQuery.Response.Data>() {
    /**
     * Option index 0 matches "actor"; for any other name, selectName returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<AlertIncidentCountQuery.Response.Data.Actor?> =
            moshi.adapter(AlertIncidentCountQuery.Response.Data.Actor::class.java, emptySet(),
            "actor")

    @Volatile
    private var constructorRef: Constructor<AlertIncidentCountQuery.Response.Data>? = null

    override fun fromJson(reader: JsonReader): AlertIncidentCountQuery.Response.Data {
        var actor: AlertIncidentCountQuery.Response.Data.Actor? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    // Clears bit 0 even when the JSON value is null, so {"actor": null} gives
                    // mask0 = -2 and takes the direct constructor with actor = null instead of the
                    // default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to keep the reader at the next member.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffffe only after "actor" was read at least once; an empty object {} leaves
        // mask0 = -1 and goes to the else branch.
        if (mask0 == 0xfffffffe.toInt()) {
            return AlertIncidentCountQuery.Response.Data(
                actor = actor
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<AlertIncidentCountQuery.Response.Data> =
                    this.constructorRef ?: AlertIncidentCountQuery.Response.Data::class.java
                    .getDeclaredConstructor(AlertIncidentCountQuery.Response.Data.Actor::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the Kotlin default-argument constructor layout: property values,
            // then the mask whose set bits select defaults, then null for the marker parameter.
            return localConstructor.newInstance(
                actor,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AlertIncidentCountQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    override fun toString(): String = StringTable.stringOr(59,
            "GeneratedJsonAdapter(AlertIncidentCountQuery.Response.Data)")
}
