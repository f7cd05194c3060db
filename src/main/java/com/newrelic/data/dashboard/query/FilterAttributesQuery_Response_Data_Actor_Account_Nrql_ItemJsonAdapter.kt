/*
 * Converts one Item of a FilterAttributesQuery NRQL response between JSON and its Kotlin object
 * with Moshi. The object has two optional string fields, "key" and "type". fromJson walks the JSON
 * object once. It matches each name against a prebuilt option table and hands the value to one
 * shared nullable String adapter. toJson writes both names every time, even when a value is null.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FilterAttributesQuery_Response_Data_Actor_Account_Nrql_ItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterAttributesQuery.Response.Data.Actor.Account.Nrql.Item>() {
  /**
   * Order matters here: selectName returns 0 for "key" and 1 for "type", which the when branches
   * below depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  public override fun fromJson(reader: JsonReader): FilterAttributesQuery.Response.Data.Actor.Account.Nrql.Item {
    var key: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name that never appears leaves its variable null, so {} yields Item(key = null, type =
    // null); a repeated name keeps its last value.
    return FilterAttributesQuery.Response.Data.Actor.Account.Nrql.Item(
        key = key,
        type = type
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: FilterAttributesQuery.Response.Data.Actor.Account.Nrql.Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * Capacity 81 is the exact final length: 21 for the prefix, 59 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("FilterAttributesQuery.Response.Data.Actor.Account.Nr"
      + "ql.Item").append(')') }
}
