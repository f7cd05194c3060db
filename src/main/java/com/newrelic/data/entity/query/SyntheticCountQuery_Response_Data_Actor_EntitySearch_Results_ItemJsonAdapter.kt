/*
 * Converts between JSON objects and Item values. fromJson reads the three known keys by their
 * position in options and skips any other key, then builds the Item. toJson writes the three keys
 * in a fixed order. alertSeverity may be absent or null, but guid and name must be present and
 * non-null or reading throws. guid and name share one String adapter, taken from the Moshi
 * instance passed to the constructor.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyntheticCountQuery_Response_Data_Actor_EntitySearch_Results_ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item>() {
  /**
   * The order here sets the index selectName returns: 0 for alertSeverity, 1 for guid and 2 for
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alertSeverity", "guid", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alertSeverity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")

  override fun fromJson(reader: JsonReader):
      SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item {
    // All three start as null so that, after the loop, a key that never appeared can be told apart
    // from one that was read.
    var alertSeverity: String? = null
    var guid: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> alertSeverity = nullableStringAdapter.fromJson(reader)
        // A JSON null for guid throws here, as soon as it is read, rather than at the
        // missing-property check after the loop.
        1 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // guid is checked before name. So {"name":"x"} fails on guid, and {"guid":"a"} fails on name.
    return SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item(
        alertSeverity = alertSeverity,
        guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the order of options, whatever order they were read in.
    writer.beginObject()
    writer.name("alertSeverity")
    nullableStringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("guid")
    stringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(87) {
      append("""GeneratedJsonAdapter(SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item)""") }
}
