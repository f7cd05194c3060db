/*
 * Reads and writes a NrqlQuery as a JSON object with two optional string keys, "accountId" and
 * "query". fromJson makes one pass over the object and leaves any key that never appears as null.
 * toJson writes both keys in a fixed order.
 */
package com.newrelic.common.mosaic

import com.newrelic.common.mosaic.MosaicTemplateHolderV2.Page.Widget.NrqlQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MosaicTemplateHolderV2_Page_Widget_NrqlQueryJsonAdapter(moshi: Moshi) :
    JsonAdapter<NrqlQuery>() {
  /**
   * The index order must match the when branches in fromJson: 0 is accountId and 1 is query.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "query")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accountId")

  /**
   * The builder's capacity is 66, which is exactly the length of the appended text.
   */
  override fun toString(): String =
      buildString(66) { append("GeneratedJsonAdapter(MosaicTemplateHolderV2.Page.Widget.NrqlQuery)") }

  override fun fromJson(reader: JsonReader): NrqlQuery {
    var accountId: String? = null
    var query: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountId = nullableStringAdapter.fromJson(reader)
        1 -> query = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next key, so unknown
          // keys are ignored without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NrqlQuery(
        accountId = accountId,
        query = query,
    )
  }

  override fun toJson(writer: JsonWriter, value: NrqlQuery?) {
    // A null value is rejected instead of being written; a caller who needs JSON null must use the
    // nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    nullableStringAdapter.toJson(writer, value.accountId)
    writer.name("query")
    nullableStringAdapter.toJson(writer, value.query)
    writer.endObject()
  }
}
