/*
 * Reads and writes the Entity name and type pair as a JSON object using Moshi's streaming API.
 * fromJson scans keys against a two-entry option list, decodes both values with one String
 * adapter, and skips any other key. It requires both keys to be present and non-null before it
 * builds the Entity. toJson writes name and then type, and refuses a null value.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class AlertIssueDetailIncidentChartNrqlQuery_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Entity>() {
  /**
   * selectName returns 0 for "name" and 1 for "type", matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(AlertIssueDetailIncidentChartNrqlQuery.Entity)") }

  public override fun fromJson(reader: JsonReader): AlertIssueDetailIncidentChartNrqlQuery.Entity {
    var name: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null value fails here, while a key that is absent fails only
        // when the Entity is built after endObject.
        0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"x"} gets through the loop but throws missingProperty for type here.
    return AlertIssueDetailIncidentChartNrqlQuery.Entity(
        name = name ?: throw missingProperty("name", "name", reader),
        type = type ?: throw missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AlertIssueDetailIncidentChartNrqlQuery.Entity?) {
    // Callers that need to write null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
