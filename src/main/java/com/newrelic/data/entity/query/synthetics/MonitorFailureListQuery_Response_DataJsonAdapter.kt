/*
 * Reads and writes Response.Data, whose only field is the non-null actor. fromJson passes the
 * "actor" value to an Actor adapter from Moshi, skips other keys and throws when actor is null or
 * absent. toJson writes just the actor key.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MonitorFailureListQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitorFailureListQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val actorAdapter: JsonAdapter<MonitorFailureListQuery.Response.Data.Actor> =
      moshi.adapter(MonitorFailureListQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  override fun fromJson(reader: JsonReader): MonitorFailureListQuery.Response.Data {
    var actor: MonitorFailureListQuery.Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for actor fails at once with unexpectedNull instead of leaving the
        // local variable null.
        0 -> actor = actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with actor still null means the key never appeared, which raises
    // missingProperty; with duplicate keys the last value wins.
    return MonitorFailureListQuery.Response.Data(
        actor = actor ?: throw Util.missingProperty("actor", "actor", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MonitorFailureListQuery.Response.Data?) {
    if (value == null) {
      // A null value throws instead of writing a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    actorAdapter.toJson(writer, value.actor)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("MonitorFailureListQuery.Response.Data").append(')')
    }
}
