/*
 * Converts the "data" object, whose single "actor" key is required and has no default. Because of
 * that, it tracks no mask and always builds Data through its plain constructor. Unknown keys are
 * skipped. A missing or null "actor" throws rather than yielding a partial object.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorLocationStatsQuery.Response
import com.newrelic.data.entity.query.synthetics.MonitorLocationStatsQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MonitorLocationStatsQuery_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val actorAdapter: JsonAdapter<Response.Data.Actor> =
      moshi.adapter(Response.Data.Actor::class.java, emptySet(), "actor")

  override fun fromJson(reader: JsonReader): Data {
    reader.beginObject()
    var actor: Response.Data.Actor? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws unexpectedNull, while a key that never appears is caught after
        // the loop by missingProperty.
        0 -> actor = actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue consume both halves of an unknown entry, so the next
          // hasNext call sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Data(
        actor = actor ?: throw Util.missingProperty("actor", "actor", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    // No null check is needed before writing, since actor is non-null in every Data this adapter
    // builds.
    actorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(MonitorLocationStatsQuery.Response.Data)"
}
