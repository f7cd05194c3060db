/*
 * Reads and writes one Check record with ten nullable properties: seven strings, a Long timestamp
 * and two Number values. Three adapters taken from Moshi are shared by value type, so the string
 * adapter serves seven keys and the number adapter two. fromJson clears one bit of mask0 for each
 * property seen, in options order. If all ten were seen it calls the primary constructor;
 * otherwise the cached default-argument constructor fills in defaults for the missing ones. toJson
 * writes the ten keys in that same order.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorResultsQuery.Response.Data.Actor.Account.NrdbQuery.Check
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MonitorResultsQuery_Response_Data_Actor_Account_NrdbQuery_CheckJsonAdapter(moshi: Moshi) :
    JsonAdapter<Check>() {
    public override fun toString(): String = buildString(85) {
        append("GeneratedJsonAdapter(")
        append("MonitorResultsQuery.Response.Data.Actor.Account.NrdbQuery.Check")
        append(')')
    }

    /**
     * Set on the first record that lacks any of the ten keys and reused by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<Check>? = null

    private val options: JsonReader.Options

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableLongAdapter: JsonAdapter<Long?>

    private val nullableNumberAdapter: JsonAdapter<Number?>

    init {
        // A name's position is both the selectName index matched below and its bit number in
        // mask0. Adding or reordering names means changing the when branches, the -1024 check and
        // the constructor parameter list together.
        options = JsonReader.Options.of(
            "result",
            "timestamp",
            "locationLabel",
            "duration",
            "totalResponseBodySize",
            "error",
            "id",
            "monitorName",
            "type",
            "entityGuid"
        )

        nullableStringAdapter = moshi.adapter<String?>(
            String::class.java, emptySet(),
            "result"
        )

        // javaObjectType gives the boxed java.lang.Long so the adapter can return null. The same
        // boxed type must appear in the constructor lookup below.
        nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
            "timestamp")

        // The "duration" label is passed, although this adapter also serves totalResponseBodySize.
        nullableNumberAdapter = moshi.adapter<Number?>(
            Number::class.java, emptySet(),
            "duration"
        )

    }

    public override fun fromJson(reader: JsonReader): Check {
        reader.beginObject()

        var result: String? = null
        var timestamp: Long? = null
        var locationLabel: String? = null
        var duration: Number? = null
        var totalResponseBodySize: Number? = null
        var error: String? = null
        var id: String? = null
        var monitorName: String? = null
        var type: String? = null
        var entityGuid: String? = null
        // Bit n cleared means the n-th property was present in the JSON.
        var mask0 = -1
        // Unknown keys are skipped as a name plus its whole value, so extra fields in the input
        // never fail the read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is stored and still clears the bit, so that property
                    // keeps null instead of its default. The same holds for every branch below.
                    result = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    timestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    locationLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    duration = nullableNumberAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    totalResponseBodySize = nullableNumberAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    monitorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    entityGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All ten properties were present.
        if (mask0 == -1024) {
            return Check(
                result = result,
                timestamp = timestamp,
                locationLabel = locationLabel,
                duration = duration,
                totalResponseBodySize = totalResponseBodySize,
                error = error,
                id = id,
                monitorName = monitorName,
                type = type,
                entityGuid = entityGuid
            )
        }
        // Absent properties take their default values through the synthetic constructor.
        val localConstructor: Constructor<Check> = this.constructorRef
            ?: Check::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
                String::class.java, Number::class.java, Number::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The reflective lookup must list the ten property types in declaration order, then the
        // Int mask and the marker class. With mask0 = -992, only error takes Check's default; the
        // other nine keep the values read. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            result,
            timestamp,
            locationLabel,
            duration,
            totalResponseBodySize,
            error,
            id,
            monitorName,
            type,
            entityGuid,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Check?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is handed to the writer in options order, null values included. Nulls go
        // through the nullable adapters, and the writer's null setting decides whether those pairs
        // appear in the output.
        writer.name("result")
        nullableStringAdapter.toJson(writer, value_.result)
        writer.name("timestamp")
        nullableLongAdapter.toJson(writer, value_.timestamp)
        writer.name("locationLabel")
        nullableStringAdapter.toJson(writer, value_.locationLabel)
        writer.name("duration")
        nullableNumberAdapter.toJson(writer, value_.duration)
        writer.name("totalResponseBodySize")
        nullableNumberAdapter.toJson(writer, value_.totalResponseBodySize)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("monitorName")
        nullableStringAdapter.toJson(writer, value_.monitorName)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("entityGuid")
        nullableStringAdapter.toJson(writer, value_.entityGuid)
        writer.endObject()
    }
}
