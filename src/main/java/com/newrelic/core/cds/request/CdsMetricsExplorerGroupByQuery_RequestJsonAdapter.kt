/*
 * Converts CdsMetricsExplorerGroupByQuery.Request to and from the JSON object that getHttpResult
 * sends as the request body. Moshi supplies a Long adapter and a String adapter when the adapter
 * is built. fromJson matches each key by its index in the options table, skips unknown keys and
 * requires both fields. toJson always writes account_id and then nrql.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CdsMetricsExplorerGroupByQuery_RequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CdsMetricsExplorerGroupByQuery.Request>() {
    /**
     * selectName returns 0 for account_id and 1 for nrql, which must match the when branches
     * below, so reordering these names would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_id",
            "nrql")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "account_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "nrql")

    public override fun fromJson(reader: JsonReader): CdsMetricsExplorerGroupByQuery.Request {
        var accountId: Long? = null
        var nrql: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws here instead of leaving the local null. If a
                // key appears twice, the later value overwrites the earlier one.
                0 -> accountId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("account_id", "account_id", reader)
                1 -> nrql = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nrql", "nrql", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object is still null at this point and throws missingProperty, so
        // an object such as {"nrql":"..."} with no account_id fails.
        return CdsMetricsExplorerGroupByQuery.Request(
                account_id = accountId ?: throw Util.missingProperty("account_id", "account_id",
                        reader),
                nrql = nrql ?: throw Util.missingProperty("nrql", "nrql", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CdsMetricsExplorerGroupByQuery.Request?) {
        // A null Request is rejected; writing nulls needs the adapter wrapped with nullSafe().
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

    override fun toString(): String = "GeneratedJsonAdapter(CdsMetricsExplorerGroupByQuery.Request)"
}
