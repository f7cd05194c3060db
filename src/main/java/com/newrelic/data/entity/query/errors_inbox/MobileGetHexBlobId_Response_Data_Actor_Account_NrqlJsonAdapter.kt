/*
 * Reads and writes a JSON object with two optional members, "results" and "totalResult", as a Nrql
 * value. "results" goes through a list adapter built from Moshi's Result adapter, and
 * "totalResult" goes through Moshi's untyped adapter. Each member clears its own mask bit when
 * read. Only when both bits are cleared is the plain constructor called; otherwise the cached
 * default-argument constructor receives the mask, so defaults fill just the missing members.
 * toJson always writes both names in the same fixed order.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId.Response.Data.Actor.Account.Nrql
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId.Response.Data.Actor.Account.Nrql.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileGetHexBlobId_Response_Data_Actor_Account_NrqlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Nrql>() {
    /**
     * The order of these names fixes the indices 0 and 1 that the when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "totalResult")

    /**
     * Types.newParameterizedType describes List<Result>, so Moshi builds a list adapter that
     * delegates each element to the Result adapter.
     */
    private val nullableListOfNullableResultAdapter: JsonAdapter<List<Result?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(), "results")

    /**
     * Moshi's adapter for Any yields maps, lists, strings, booleans, null, or doubles for every
     * number. For example, a JSON 12 is stored as 12.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "totalResult")

    @Volatile
    private var constructorRef: Constructor<Nrql>? = null

    override fun toString(): String = StringTable.build(73, "GeneratedJsonAdapter(MobileGetHexBlobId.Response.Data.Actor.Account.Nrql)")

    override fun fromJson(reader: JsonReader): Nrql {
        var results: List<Result?>? = null
        var totalResult: Any? = null
        // Bit 0 stands for "results" and bit 1 for "totalResult".
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = nullableListOfNullableResultAdapter.fromJson(reader)
                    _mask = _mask and 0x00000001.inv()
                }
                1 -> {
                    totalResult = nullableAnyAdapter.fromJson(reader)
                    _mask = _mask and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared. With only "results" present, the mask is
        // 0xfffffffe, which fails this test, so totalResult takes its default through the
        // reflective path.
        return if (_mask == 0xfffffffc.toInt()) {
            Nrql(
                results = results as List<MobileGetHexBlobId.Response.Data.Actor.Account.Nrql.Result>?,
                totalResult = totalResult
            )
        } else {
            val localConstructor: Constructor<Nrql> = this.constructorRef ?:
                    Nrql::class.java.getDeclaredConstructor(List::class.java, Any::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it }
            localConstructor.newInstance(
                results,
                totalResult,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Nrql?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        // A null list or a null totalResult is handed to the nested adapter as is, so the writer's
        // null settings decide whether the value appears.
        this.nullableListOfNullableResultAdapter.toJson(writer, value_.results)
        writer.name("totalResult")
        this.nullableAnyAdapter.toJson(writer, value_.totalResult)
        writer.endObject()
    }
}
