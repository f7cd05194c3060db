/*
 * Reads and writes AlertIncidentListQuery.Entity as a JSON object whose "id", "name" and "type"
 * keys must all be present and non-null strings. Every key is decoded with the same String
 * adapter, and unknown keys are skipped. Because no field has a default, there is no mask and no
 * cached constructor: fromJson builds the object directly once the whole object has been read.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIncidentListQuery_EntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertIncidentListQuery.Entity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(
      51) {
      append("GeneratedJsonAdapter(").append("AlertIncidentListQuery.Entity").append(')')
      }

  override fun fromJson(reader: JsonReader): AlertIncidentListQuery.Entity {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          // type
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object is reported here, after endObject, by missingProperty; a
    // repeated key keeps its last value.
    return AlertIncidentListQuery.Entity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlertIncidentListQuery.Entity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
