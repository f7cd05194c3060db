/*
 * Converts between a JSON object and AlertIssueDetailQuery.Response.Data, which has one "actor"
 * key. It hands the nested object to the Actor adapter that Moshi supplies at construction.
 * Reading keeps the last "actor" value seen, and writing emits exactly one "actor" entry.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AlertIssueDetailQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIssueDetailQuery.Response.Data>() {
  /**
   * Options holds the one key this adapter knows, so selectName returns 0 for "actor" and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val actorAdapter: JsonAdapter<AlertIssueDetailQuery.Response.Data.Actor> =
      moshi.adapter<AlertIssueDetailQuery.Response.Data.Actor>(AlertIssueDetailQuery.Response.Data.Actor::class.java,
      emptySet(), "actor")

  public override fun fromJson(reader: JsonReader): AlertIssueDetailQuery.Response.Data {
    var actor: AlertIssueDetailQuery.Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "actor" is present but JSON null, reading fails here with unexpectedNull; if it
          // never appears, reading fails later with missingProperty.
          actor = actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertIssueDetailQuery.Response.Data(
        actor = actor ?: throw Util.missingProperty("actor", "actor", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AlertIssueDetailQuery.Response.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    actorAdapter.toJson(writer, value.actor)
    writer.endObject()
  }

  /**
   * The capacity 57 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 35 for
   * the type name and 1 for ")".
   */
  public override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailQuery.Response.Data").append(')')
      }
}
