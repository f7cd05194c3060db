/*
 * Converts Entity to and from a JSON object with three required string fields: id, name and type.
 * fromJson matches each key by its position in options and skips unknown keys. It builds the
 * Entity only after the whole object has been read.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AlertIssueDetailIncidentsQuery_EntityJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIssueDetailIncidentsQuery.Entity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = StringTable.buildString(59,
      "GeneratedJsonAdapter(AlertIssueDetailIncidentsQuery.Entity)")

  override fun fromJson(reader: JsonReader): AlertIssueDetailIncidentsQuery.Entity {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here with unexpectedNull. If a key repeats, the last
          // value wins.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in the order id, name, type. If several are missing, only the first
    // one in that order is reported by missingProperty.
    return AlertIssueDetailIncidentsQuery.Entity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlertIssueDetailIncidentsQuery.Entity?) {
    // Null is refused here; callers that may pass null need the nullSafe wrapper named in the
    // message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are always written in the order id, name, type, whatever their order was on input.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
