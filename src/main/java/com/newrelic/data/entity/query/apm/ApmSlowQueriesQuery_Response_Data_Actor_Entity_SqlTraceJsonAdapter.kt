/*
 * Converts one ApmSlowQueriesQuery.Response.Data.Actor.Entity.SqlTrace record to and from JSON.
 * fromJson gathers six members into nullable locals and skips unknown names. Once the object
 * closes, it builds the record, requiring callCount, id, maxCallTime and startTime and leaving sql
 * and path optional. toJson writes all six names in a fixed order through four value adapters, two
 * of which are shared by two members each.
 */
package com.newrelic.data.entity.query.apm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApmSlowQueriesQuery_Response_Data_Actor_Entity_SqlTraceJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmSlowQueriesQuery.Response.Data.Actor.Entity.SqlTrace>() {
    /**
     * Each name's position is the index selectName returns, which the branches 0 to 5 below match,
     * so adding or reordering names here must be mirrored there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("callCount", "id", "maxCallTime", "sql", "startTime", "path")

    /**
     * Used for both callCount and maxCallTime.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "callCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Serves both optional members, sql and path, so a JSON null or an absent key leaves either
     * one null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sql")

    /**
     * startTime is read as a Long, unlike the two Int counters.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "startTime")

    override fun fromJson(reader: JsonReader):
            ApmSlowQueriesQuery.Response.Data.Actor.Entity.SqlTrace {
        var callCount: Int? = null
        var id: String? = null
        var maxCallTime: Int? = null
        var sql: String? = null
        var startTime: Long? = null
        var path: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> callCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callCount",
                        "callCount", reader)

                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                2 -> maxCallTime = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("maxCallTime", "maxCallTime", reader)

                // There is no null check here because sql may be null; a later duplicate key
                // overwrites the earlier value.
                3 -> sql = nullableStringAdapter.fromJson(reader)

                4 -> startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                        "startTime", reader)

                5 -> path = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"callCount":3,"id":"a","maxCallTime":12,"startTime":100} builds a record
        // with sql and path null, while leaving out "id" throws missingProperty for id.
        return ApmSlowQueriesQuery.Response.Data.Actor.Entity.SqlTrace(
            callCount = callCount ?: throw Util.missingProperty("callCount", "callCount", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            maxCallTime = maxCallTime ?: throw Util.missingProperty("maxCallTime", "maxCallTime",
                    reader),
            sql = sql,
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime",
                    reader),
            path = path
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: ApmSlowQueriesQuery.Response.Data.Actor.Entity.SqlTrace?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callCount")
        intAdapter.toJson(writer, value_.callCount)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("maxCallTime")
        intAdapter.toJson(writer, value_.maxCallTime)
        writer.name("sql")
        nullableStringAdapter.toJson(writer, value_.sql)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ApmSlowQueriesQuery.Response.Data.Actor.Entity.SqlTrace)"
}
