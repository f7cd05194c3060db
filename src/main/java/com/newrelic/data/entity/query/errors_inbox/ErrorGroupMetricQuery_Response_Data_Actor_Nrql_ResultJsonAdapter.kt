/*
 * Turns one element of the results array into
 * ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result and back, covering eleven nullable fields
 * of Int, String, Long and Boolean type. Four shared delegate adapters, one per value type, do the
 * per-value work; the String adapter serves seven keys and the Long adapter two. fromJson records
 * each key it meets as a cleared bit in mask0. When all eleven keys were present the plain
 * constructor runs; otherwise a reflective constructor cached in constructorRef receives the mask
 * and fills in defaults. toJson passes all eleven properties to the writer in options order.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class ErrorGroupMetricQuery_Response_Data_Actor_Nrql_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result>() {
    @Volatile
    private var constructorRef: Constructor<ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result>? = null

    /**
     * The order here defines the indexes selectName returns, and index i corresponds to bit 1 shl
     * i in mask0. So count clears the value 1 and version clears 1024. Reordering the names
     * requires matching changes to the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count", "entityGuid", "firstSeen", "guid", "isCustom", "lastSeen", "message", "name", "nrql",
        "source", "version")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "count")

    /**
     * Shared by all seven String properties; "entityGuid" is the name Moshi reports if the lookup
     * fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "entityGuid")

    /**
     * Reads firstSeen and lastSeen as boxed Long values so that a JSON null can be held.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
        "firstSeen")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isCustom")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result {
        reader.beginObject()
        var count: Int? = null
        var entityGuid: String? = null
        var firstSeen: Long? = null
        var guid: String? = null
        var isCustom: Boolean? = null
        var lastSeen: Long? = null
        var message: String? = null
        var name: String? = null
        var nrql: String? = null
        var source: String? = null
        var version: String? = null
        // Eleven low bits, one per key, start set; each branch below clears its own bit.
        var mask0 = -1
        while (reader.hasNext()) {
            // Keys may arrive in any order. An unknown key gives -1 and is skipped, and a repeated
            // key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    entityGuid = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    firstSeen = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    guid = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    isCustom = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    lastSeen = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    nrql = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    source = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    version = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with the low eleven bits cleared, meaning every key was present. For
        // example, an object with only count and guid leaves mask0 = -1 and not 1 and not 8 = -10.
        // The check then fails and the reflective path is taken, with the bits for the other nine
        // properties still set.
        if (mask0 == -2048) {
            return ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result(
                count = count,
                entityGuid = entityGuid,
                firstSeen = firstSeen,
                guid = guid,
                isCustom = isCustom,
                lastSeen = lastSeen,
                message = message,
                name = name,
                nrql = nrql,
                source = source,
                version = version
            )
        }
        // Bits still set mark absent properties, which the synthetic constructor fills with defaults
        val localConstructor: Constructor<ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result> = this.constructorRef
            ?: ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, String::class.java, Long::class.javaObjectType, String::class.java,
                Boolean::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The eleven property values come first, then the mask that tells the constructor which of
        // them to replace with defaults, then null for the marker parameter. The order must match
        // the getDeclaredConstructor parameter list above.
        return localConstructor.newInstance(count, entityGuid, firstSeen, guid, isCustom, lastSeen, message, name,
            nrql, source, version, mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as the options table; whether null values
        // appear in the output is left to the writer's own null handling.
        writer.beginObject()
        writer.name("count")
        this.nullableIntAdapter.toJson(writer, value_.count)
        writer.name("entityGuid")
        this.nullableStringAdapter.toJson(writer, value_.entityGuid)
        writer.name("firstSeen")
        this.nullableLongAdapter.toJson(writer, value_.firstSeen)
        writer.name("guid")
        this.nullableStringAdapter.toJson(writer, value_.guid)
        writer.name("isCustom")
        this.nullableBooleanAdapter.toJson(writer, value_.isCustom)
        writer.name("lastSeen")
        this.nullableLongAdapter.toJson(writer, value_.lastSeen)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("nrql")
        this.nullableStringAdapter.toJson(writer, value_.nrql)
        writer.name("source")
        this.nullableStringAdapter.toJson(writer, value_.source)
        writer.name("version")
        this.nullableStringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String =
        StringTable.build(75, "GeneratedJsonAdapter(ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result)")
}
