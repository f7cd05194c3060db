/*
 * Converts between JSON and EntityFavoritesViolationsQuery.Response, the top level of the
 * violations reply. Reading looks only for "data" and hands it to the Data adapter that Moshi
 * supplies for the nested class. All other names and values are skipped, and the Response is
 * constructed once the object closes. Writing emits just the "data" field through that adapter.
 */
package com.newrelic.data.entity.favorite

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityFavoritesViolationsQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityFavoritesViolationsQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<EntityFavoritesViolationsQuery.Response.Data> =
      moshi.adapter<EntityFavoritesViolationsQuery.Response.Data>(EntityFavoritesViolationsQuery.Response.Data::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): EntityFavoritesViolationsQuery.Response {
    var data: EntityFavoritesViolationsQuery.Response.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "data" throws unexpectedNull at once. With a duplicate key, the
        // later value replaces the earlier one.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no "data" key at all, missingProperty throws; getHttpResult catches that and returns an
    // HttpResult.Error.
    return EntityFavoritesViolationsQuery.Response(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EntityFavoritesViolationsQuery.Response?) {
    // A null value is rejected rather than written as JSON null; wrapping with nullSafe() supplies
    // that behaviour.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = StringTable.build(
      61,
      "GeneratedJsonAdapter(EntityFavoritesViolationsQuery.Response)"
  )
}
