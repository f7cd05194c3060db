/*
 * Reads and writes one latest-result record with four optional properties: "result", "timestamp",
 * "id" and "duration". Each property goes through a nullable string, Long or Double adapter, and
 * both string properties share one string adapter. fromJson clears one mask bit per property seen.
 * The regular constructor is used only when all four were present. Otherwise the cached
 * default-arguments constructor receives the mask and fills in defaults for the missing ones.
 * toJson writes all four keys in a fixed order.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorLatestLocationResultsQuery_Response_Data_Actor_Account_NrdbQuery_LatestResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery.LatestResult>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableLongAdapter: JsonAdapter<Long?>
    private val nullableDoubleAdapter: JsonAdapter<Double?>

    /**
     * Filled on the first read that lacks any of the four keys, then reused by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery.LatestResult>? =
        null

    override fun fromJson(reader: JsonReader): MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery.LatestResult {
        var constructor: Constructor<MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery.LatestResult>?
        reader.beginObject()
        var result: String? = null
        var timestamp: Long? = null
        var id: String? = null
        var duration: Double? = null
        // Bits 0 to 3 stand for result, timestamp, id and duration. Each starts set and is cleared
        // when its key is read, even if the value is JSON null.
        var mask0 = -1
        while (reader.hasNext()) {
            // Index order follows options: 0 result, 1 timestamp, 2 id, 3 duration. Unlisted names
            // are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    timestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    duration = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 3 cleared is -16 (binary ...11110000), so this branch runs only when
        // all four keys were read.
        if (mask0 == -16) {
            return MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery.LatestResult(
                result,
                timestamp,
                id,
                duration
            )
        }
        // Optional values were absent: the synthetic constructor fills in their defaults
        constructor = this.constructorRef
        if (constructor == null) {
            // The boxed java.lang.Long and Double classes match the nullable parameter types; the
            // primitive classes would not find this constructor.
            constructor =
                MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery.LatestResult::class.java.getDeclaredConstructor(
                    String::class.java,
                    java.lang.Long::class.java,
                    String::class.java,
                    java.lang.Double::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef = constructor
        }
        // Example: with only "result" and "id" present, the mask is -1 and -2 and -5, which is -6
        // (binary ...11111010). Bits 1 and 3 stay set, so timestamp and duration take their
        // defaults.
        return constructor.newInstance(result, timestamp, id, duration, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery.LatestResult?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableStringAdapter.toJson(writer, value_.result)
        writer.name("timestamp")
        nullableLongAdapter.toJson(writer, value_.timestamp)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("duration")
        nullableDoubleAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MonitorLatestLocationResultsQuery.Response.Data.Actor.Account.NrdbQuery.LatestResult" + ")"
    }

    init {
        options = JsonReader.Options.of("result", "timestamp", "id", "duration")
        val emptySet_ = emptySet<Annotation>()
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet_, "result")
        // javaObjectType requests boxed Long and Double adapters, which can return null for a JSON
        // null.
        nullableLongAdapter = moshi.adapter(Long::class.javaObjectType, emptySet_, "timestamp")
        nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet_, "duration")
    }
}
