/*
 * Reads and writes ApmSlowQueriesQuery.Response.Data.Actor.Entity objects with two required
 * members: "guid", a string, and "sqlTraces", a list whose elements Moshi converts with the
 * SqlTrace adapter. fromJson collects each member into a nullable local and requires both once the
 * object closes. toJson emits them in the fixed order guid, then sqlTraces.
 */
package com.newrelic.data.entity.query.apm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApmSlowQueriesQuery_Response_Data_Actor_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmSlowQueriesQuery.Response.Data.Actor.Entity>() {
    /**
     * selectName returns a matched name's position in this list, so 0 is guid and 1 is sqlTraces;
     * the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "sqlTraces")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "guid")

    /**
     * Built from a parameterized List<SqlTrace> type so Moshi can find the element adapter; an
     * empty JSON array yields an empty list, which passes the null checks.
     */
    private val listOfSqlTraceAdapter:
            JsonAdapter<List<ApmSlowQueriesQuery.Response.Data.Actor.Entity.SqlTrace>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                ApmSlowQueriesQuery.Response.Data.Actor.Entity.SqlTrace::class.java), emptySet(),
                "sqlTraces")

    override fun fromJson(reader: JsonReader): ApmSlowQueriesQuery.Response.Data.Actor.Entity {
        var guid: String? = null
        var sqlTraces: List<ApmSlowQueriesQuery.Response.Data.Actor.Entity.SqlTrace>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid",
                        "guid", reader)

                // A null list is rejected here, while a null element inside the list is left to
                // the element adapter.
                1 -> sqlTraces = listOfSqlTraceAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sqlTraces", "sqlTraces", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys throw missingProperty here, explicit nulls were already rejected inside the
        // loop, and unknown keys never affect the result.
        return ApmSlowQueriesQuery.Response.Data.Actor.Entity(
            guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
            sqlTraces = sqlTraces ?: throw Util.missingProperty("sqlTraces", "sqlTraces", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: ApmSlowQueriesQuery.Response.Data.Actor.Entity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)
        writer.name("sqlTraces")
        listOfSqlTraceAdapter.toJson(writer, value_.sqlTraces)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ApmSlowQueriesQuery.Response.Data.Actor.Entity)"
}
