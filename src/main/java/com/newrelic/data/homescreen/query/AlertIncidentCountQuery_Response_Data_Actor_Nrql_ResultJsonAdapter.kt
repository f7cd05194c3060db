/*
 * Converts one element of the NRQL "results" array, with members "facet", "issueCount" and
 * "priority", to and from AlertIncidentCountQuery.Response.Data.Actor.Nrql.Result. The two text
 * members share a single String adapter, and the count uses a boxed Int adapter. fromJson clears
 * bits 0, 1 and 2 of a mask for the members it meets. It then builds the result directly when all
 * three were present, or through a cached constructor that fills defaults for the rest. toJson
 * writes the members in the fixed order facet, issueCount, priority.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentCountQuery_Response_Data_Actor_Nrql_ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIncidentCountQuery.Response.Data.Actor.Nrql.Result>() {
    /**
     * Each name's index is both its case number and its mask bit in fromJson: facet 0, issueCount
     * 1, priority 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("facet", "issueCount", "priority")

    /**
     * Used for both "facet" and "priority"; "facet" is only the field name passed with this
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "facet")

    /**
     * A boxed Integer, so that a JSON null can be stored in the nullable issueCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(),
            "issueCount")

    /**
     * Looked up once, on the first element that lacks a member, then shared by later calls.
     */
    @Volatile
    private var constructorRef:
            Constructor<AlertIncidentCountQuery.Response.Data.Actor.Nrql.Result>? = null

    override fun fromJson(reader: JsonReader):
            AlertIncidentCountQuery.Response.Data.Actor.Nrql.Result {
        var facet: String? = null
        var issueCount: Int? = null
        var priority: String? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    facet = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Clears bit 1 (value 2); JSON null still counts as present, so issueCount
                    // stays null instead of taking its default.
                    issueCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Clears bit 2 (value 4). Example: {"facet":"a","priority":"b"} ends with
                    // 0xfffffffa, where bit 1 is still set, so issueCount gets its default.
                    priority = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so every known member was present,
        // possibly as null.
        if (mask0 == 0xfffffff8.toInt()) {
            return AlertIncidentCountQuery.Response.Data.Actor.Nrql.Result(
                facet = facet,
                issueCount = issueCount,
                priority = priority
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor:
                    Constructor<AlertIncidentCountQuery.Response.Data.Actor.Nrql.Result> =
                    this.constructorRef
                    ?: AlertIncidentCountQuery.Response.Data.Actor.Nrql.Result::class.java
                    .getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Argument order mirrors the lookup types above: String, boxed Integer, String, the
            // primitive int mask, and the marker passed as null.
            return localConstructor.newInstance(
                facet,
                issueCount,
                priority,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_:
            AlertIncidentCountQuery.Response.Data.Actor.Nrql.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facet")
        // "facet" and "priority" go through the same String adapter, so both are written the same
        // way, including when null.
        nullableStringAdapter.toJson(writer, value_.facet)
        writer.name("issueCount")
        nullableIntAdapter.toJson(writer, value_.issueCount)
        writer.name("priority")
        nullableStringAdapter.toJson(writer, value_.priority)
        writer.endObject()
    }

    override fun toString(): String = StringTable.stringOr(77,
            "GeneratedJsonAdapter(AlertIncidentCountQuery.Response.Data.Actor.Nrql.Result)")
}
