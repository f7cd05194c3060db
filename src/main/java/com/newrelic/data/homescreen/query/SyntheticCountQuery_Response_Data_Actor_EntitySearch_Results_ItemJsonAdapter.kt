/*
 * Reads and writes one entity of the search results as a JSON object with alertSeverity, guid and
 * name. alertSeverity may be absent or null and then stays null, while guid and name must be
 * non-null strings. Reading collects all three into locals and checks the required ones only when
 * building the Item, after the object is closed. Writing emits all three keys in the fixed order
 * alertSeverity, guid, name.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SyntheticCountQuery_Response_Data_Actor_EntitySearch_Results_ItemJsonAdapter(moshi:
    Moshi) :
    JsonAdapter<SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item>() {
  /**
   * Indexes 0, 1 and 2 map to alertSeverity, guid and name in the when below, so reordering this
   * list would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alertSeverity", "guid", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alertSeverity")

  /**
   * One String adapter serves both guid and name, since both have the same type and no qualifiers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")

  public override fun fromJson(reader: JsonReader):
      SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item {
    var alertSeverity: String? = null
    var guid: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a JSON null and a missing key both leave alertSeverity
        // null.
        0 -> alertSeverity = nullableStringAdapter.fromJson(reader)
        // Example: {"guid": null} throws unexpectedNull for guid, while {} passes the loop and
        // then throws missingProperty for guid when the Item is built.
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
    return SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item(
        alertSeverity = alertSeverity,
        guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alertSeverity")
    // alertSeverity uses the nullable adapter, so a null value is handed to the writer instead of
    // throwing.
    nullableStringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("guid")
    stringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  public override fun toString(): String {
    // 87 = 21 + 65 + 1 characters, the exact length of the result.
    return buildString(87) {
        append("GeneratedJsonAdapter(").append("SyntheticCountQuery.Response.Data.Actor.EntitySearch.Results.Item")
        append(')')
      }
  }
}
