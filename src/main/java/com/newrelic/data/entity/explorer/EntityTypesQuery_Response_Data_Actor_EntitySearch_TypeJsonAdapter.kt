/*
 * Maps one entity type entry, an object with count, domain and type, between JSON and the Type
 * class. All three keys are required and non-null, and unknown keys are skipped. One string
 * adapter serves both domain and type, and writing always emits the three keys in the same order.
 */
package com.newrelic.data.entity.explorer

import com.newrelic.data.entity.explorer.EntityTypesQuery.Response.Data.Actor.EntitySearch.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityTypesQuery_Response_Data_Actor_EntitySearch_TypeJsonAdapter(moshi: Moshi) :
    JsonAdapter<Type>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "domain", "type")

  /**
   * The Int adapter rejects fractional numbers such as 1.5 and values outside the Int range, so
   * count must be a whole number that fits in an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "domain")

  override fun toString(): String = buildString(76) { append("GeneratedJsonAdapter(EntityTypesQuery.Response.Data.Actor.EntitySearch.Type)") }

  override fun fromJson(reader: JsonReader): Type {
    var count: Int? = null
    var domain: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index order follows the options list: 0 is count, 1 is domain and 2 is type. A key seen
      // twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        1 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain", "domain", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in declaration order, so an empty object reports count as missing
    // even though domain and type are also absent.
    return Type(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Type?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
