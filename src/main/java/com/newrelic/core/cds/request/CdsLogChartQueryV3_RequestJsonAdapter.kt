/*
 * Reads and writes a CdsLogChartQueryV3.Request as a JSON object whose keys account_ids, metadata
 * and nrql are all required. Each known key is decoded by its own adapter, unknown keys are
 * skipped with their values, and a repeated key keeps its last value. After the object closes, any
 * key that never appeared makes the read fail, and no defaults apply.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CdsLogChartQueryV3_RequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdsLogChartQueryV3.Request>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_ids", "metadata", "nrql")

  /**
   * Uses the boxed Long type because a generic List cannot hold the primitive.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "account_ids")

  private val metadataAdapter: JsonAdapter<CdsLogChartQueryV3.Request.Metadata> =
      moshi.adapter(CdsLogChartQueryV3.Request.Metadata::class.java, emptySet(), "metadata")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nrql")

  override fun fromJson(reader: JsonReader): CdsLogChartQueryV3.Request {
    var account_ids: List<Long>? = null
    var metadata: CdsLogChartQueryV3.Request.Metadata? = null
    var nrql: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key present with a JSON null fails here with unexpectedNull, before the rest of the
        // object is read.
        0 -> account_ids = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account_ids",
            "account_ids", reader)
        1 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "metadata", reader)
        2 -> nrql = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrql", "nrql",
            reader)
      }
    }
    reader.endObject()
    // Missing keys are caught only at this point, and arguments are checked in order. A body like
    // {"nrql":"x"} is therefore read in full and then fails on account_ids first.
    return CdsLogChartQueryV3.Request(
        account_ids = account_ids ?: throw Util.missingProperty("account_ids", "account_ids",
            reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        nrql = nrql ?: throw Util.missingProperty("nrql", "nrql", reader)
    )
  }

  /**
   * All three keys are always written, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: CdsLogChartQueryV3.Request?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_ids")
    listOfLongAdapter.toJson(writer, value.account_ids)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value.metadata)
    writer.name("nrql")
    stringAdapter.toJson(writer, value.nrql)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CdsLogChartQueryV3.Request").append(')') }
}
