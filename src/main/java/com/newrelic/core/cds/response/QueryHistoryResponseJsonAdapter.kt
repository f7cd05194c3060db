/*
 * Converts between JSON objects with "error" and "data" members and QueryHistoryResponse instances
 * using Moshi. fromJson matches member names against the options table, hands each value to a
 * nested adapter and records in a bit mask whether "data" appeared. toJson writes both members in
 * a fixed order. The constructor used when a member is absent is looked up once by reflection and
 * then cached for later calls.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [QueryHistoryResponse].
 */
class QueryHistoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueryHistoryResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("error", "data")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "error"
    )

    private val nullableHistoryDataAdapter: JsonAdapter<HistoryData?> =
        moshi.adapter(HistoryData::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<QueryHistoryResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(QueryHistoryResponse)"

    override fun fromJson(reader: JsonReader): QueryHistoryResponse {
        var error: Any? = null
        var data: HistoryData? = null
        // Starts with every bit set; clearing bit 1 records that "data" was read, even when its
        // JSON value is null, while no bit is ever cleared for "error".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = nullableAnyAdapter.fromJson(reader)
                1 -> {
                    data = nullableHistoryDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"data":{}} leaves mask0 at 0xfffffffd and takes the direct constructor; {} or
        // {"error":1} keeps -1, so the reflective constructor receives the mask and fills data
        // from its declared default.
        return if (mask0 == 0xfffffffd.toInt()) {
            QueryHistoryResponse(
                error = error,
                data = data
            )
        } else {
            // Racing threads may each look the constructor up, but they store an equivalent one,
            // so the volatile cache only saves repeated reflection.
            val localConstructor = constructorRef ?:
                    QueryHistoryResponse::class.java.getDeclaredConstructor(
                        Any::class.java,
                        HistoryData::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            localConstructor.newInstance(
                error,
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: QueryHistoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        nullableAnyAdapter.toJson(writer, value_.error)
        writer.name("data")
        nullableHistoryDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
