/*
 * Reads and writes the account object with one optional "nrql" property, handing the value to the
 * nullable NrdbQuery adapter. The pattern is the same as in the other adapters with defaults.
 * Seeing "nrql" clears bit 0 of mask0 and leads to the regular constructor. Otherwise the mask
 * stays -1, and the reflected default-arguments constructor, kept in constructorRef after the
 * first lookup, supplies the default.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorLatestLocationResultsQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonitorLatestLocationResultsQuery.Response.Data.Actor.Account>() {
    private val options: JsonReader.Options
    private val nullableNrdbQueryAdapter: JsonAdapter<MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery?>

    /**
     * Filled lazily on the first read that lacks "nrql"; later reads reuse it without reflection.
     */
    @Volatile
    private var constructorRef: Constructor<MonitorLatestLocationResultsQuery.Response.Data.Actor.Account>? =
        null

    override fun fromJson(reader: JsonReader): MonitorLatestLocationResultsQuery.Response.Data.Actor.Account {
        var constructor: Constructor<MonitorLatestLocationResultsQuery.Response.Data.Actor.Account>?
        reader.beginObject()
        var nrql: MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery? = null
        // All bits are set at first. Only bit 0, for nrql, is ever cleared in this adapter.
        var mask0 = -1
        while (reader.hasNext()) {
            // Index 0 is "nrql". Other names are skipped with their values, and a duplicate "nrql"
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here still counts as present, so nrql stays null instead of
                    // taking its default.
                    nrql = nullableNrdbQueryAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning "nrql" was read.
        if (mask0 == -2) {
            return MonitorLatestLocationResultsQuery.Response.Data.Actor.Account(nrql)
        }
        // Optional values were absent: the synthetic constructor fills in their defaults
        constructor = this.constructorRef
        if (constructor == null) {
            constructor =
                MonitorLatestLocationResultsQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
                    MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef = constructor
        }
        // Mask -1 tells the constructor to use nrql's default; null goes into the marker
        // parameter.
        return constructor.newInstance(nrql, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MonitorLatestLocationResultsQuery.Response.Data.Actor.Account?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written even when nrql is null. Whether it then appears depends on the
        // writer's serializeNulls setting.
        writer.name("nrql")
        nullableNrdbQueryAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MonitorLatestLocationResultsQuery.Response.Data.Actor.Account" + ")"
    }

    init {
        options = JsonReader.Options.of("nrql")
        nullableNrdbQueryAdapter = moshi.adapter(
            MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery::class.java,
            emptySet(),
            "nrql"
        )
    }
}
