/*
 * Converts CdsNrqlQueryV3.Request to and from a JSON object with the keys account_id and nrql,
 * both of which are required. fromJson reads the keys in any order, skips unknown ones, and throws
 * if either key is absent or null. toJson writes both keys in that order. With no defaulted fields
 * it needs no bitmask or reflected constructor.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [CdsNrqlQueryV3.Request].
 */
class CdsNrqlQueryV3_RequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CdsNrqlQueryV3.Request>() {
    /**
     * Case 0 is account_id and case 1 is nrql, so this order must match the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_id", "nrql")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "account_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nrql")

    override fun fromJson(reader: JsonReader): CdsNrqlQueryV3.Request {
        reader.beginObject()

        var account_id: Long? = null
        var nrql: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws right here, while an absent key is caught only after
                // endObject.
                0 -> account_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account_id", "account_id", reader)

                1 -> nrql = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrql", "nrql", reader)

                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This is checked after the whole object is read, so each key may appear anywhere in it,
        // and a repeated key keeps its last value.
        if (account_id == null) {
            throw Util.missingProperty("account_id", "account_id", reader)
        }

        if (nrql == null) {
            throw Util.missingProperty("nrql", "nrql", reader)
        }

        return CdsNrqlQueryV3.Request(account_id, nrql)
    }

    override fun toJson(writer: JsonWriter, value_: CdsNrqlQueryV3.Request?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_id")
        longAdapter.toJson(writer, value_.account_id)
        writer.name("nrql")
        stringAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
            append("CdsNrqlQueryV3.Request")
            append(')')
        }
}
