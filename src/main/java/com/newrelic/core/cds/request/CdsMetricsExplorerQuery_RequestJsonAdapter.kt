/*
 * Converts CdsMetricsExplorerQuery.Request to and from a JSON object with account_id and nrql
 * keys. When reading, it matches each key against a precomputed Options list and hands each value
 * to a Long or String adapter taken from the Moshi instance. When writing, it emits both fields in
 * a fixed order.
 */
package com.newrelic.core.cds.request

import com.newrelic.core.cds.request.CdsMetricsExplorerQuery.Request
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CdsMetricsExplorerQuery_RequestJsonAdapter(moshi: Moshi) : JsonAdapter<Request>() {

  /**
   * selectName returns an index into this list: 0 for account_id and 1 for nrql. Reordering the
   * names means the when branches must be reordered too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id", "nrql")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "account_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nrql")

  override fun fromJson(reader: JsonReader): Request {
    var account_id: Long? = null
    var nrql: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped. If a key repeats, the last value wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for either field throws here and is never stored.
        0 -> account_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account_id",
            "account_id", reader)
        1 -> nrql = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrql", "nrql",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Request has no defaults, so a key missing from the object throws missingProperty.
    return Request(
        account_id = account_id ?: throw Util.missingProperty("account_id", "account_id", reader),
        nrql = nrql ?: throw Util.missingProperty("nrql", "nrql", reader)
    )
  }

  /**
   * A null value throws. Use nullSafe() on the adapter to write nulls.
   */
  override fun toJson(writer: JsonWriter, value_: Request?) {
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
      buildString(53) { append("GeneratedJsonAdapter(CdsMetricsExplorerQuery.Request)") }
}
