/*
 * Converts CdsDashboardVariablesQueryV3.Request to and from a JSON object whose account_ids,
 * metadata and nrql keys are all required and non-null. fromJson accepts the keys in any order and
 * throws at once when a present key holds null. After the object closes, it throws for the first
 * key never seen, and only then calls the constructor. toJson writes the three keys in a fixed
 * order and passes the nested metadata object to the adapter Moshi resolves for Request.Metadata.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CdsDashboardVariablesQueryV3_RequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdsDashboardVariablesQueryV3.Request>() {
  public override fun toString(): String  = buildString (capacity = 58) {
      append("GeneratedJsonAdapter(")
      append("CdsDashboardVariablesQueryV3.Request")
      append(')')
    }

  /**
   * javaObjectType makes the element type java.lang.Long because list elements are boxed, so each
   * JSON number in the array is read as a Long.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>>  =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "account_ids")
  private val metadataAdapter: JsonAdapter<CdsDashboardVariablesQueryV3.Request.Metadata>  =
      moshi.adapter(CdsDashboardVariablesQueryV3.Request.Metadata::class.java, emptySet(),
      "metadata")
  private val stringAdapter: JsonAdapter<String>  = moshi.adapter(String::class.java,
      emptySet(), "nrql")


  public override fun fromJson(reader: JsonReader): CdsDashboardVariablesQueryV3.Request {
    var account_ids: List<Long>? = null
    var metadata: CdsDashboardVariablesQueryV3.Request.Metadata? = null
    var nrql: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails here, so {"nrql": null} is an error as soon as it is read rather than
        // being treated as a missing key.
        0 -> {
          // account_ids
          account_ids  =
              listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account_ids",
              "account_ids", reader)
        }
        1 -> {
          // metadata
          metadata  = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
              "metadata", reader)
        }
        2 -> {
          // nrql
          nrql  = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrql", "nrql",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown keys of any shape are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in constructor argument order, so an object with none of them
    // present reports account_ids.
    return CdsDashboardVariablesQueryV3.Request(
        account_ids = account_ids ?: throw Util.missingProperty("account_ids", "account_ids",
            reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        nrql = nrql ?: throw Util.missingProperty("nrql", "nrql", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      `value`: CdsDashboardVariablesQueryV3.Request?) {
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

  /**
   * Index order must match the when branches: account_ids is 0, metadata is 1 and nrql is 2.
   */
  private val options: JsonReader.Options  = JsonReader.Options.of("account_ids", "metadata",
      "nrql")
}
