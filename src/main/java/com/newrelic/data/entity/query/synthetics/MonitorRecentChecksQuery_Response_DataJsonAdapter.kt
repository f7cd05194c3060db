/*
 * Reads and writes Data JSON with one required key, actor, handled by the injected Moshi's Actor
 * adapter. Data has no defaulted parameters, so there is no mask and no reflection. Its
 * constructor is called directly once the object closes.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MonitorRecentChecksQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MonitorRecentChecksQuery.Response.Data>() {
  /**
   * Only actor is matched; every other key maps to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val actorAdapter: JsonAdapter<MonitorRecentChecksQuery.Response.Data.Actor> =
      moshi.adapter<MonitorRecentChecksQuery.Response.Data.Actor>(MonitorRecentChecksQuery.Response.Data.Actor::class.java,
      emptySet(), "actor")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(MonitorRecentChecksQuery.Response.Data)")
  }

  override fun fromJson(reader: JsonReader): MonitorRecentChecksQuery.Response.Data {
    var actor: MonitorRecentChecksQuery.Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An actor key whose value is JSON null fails here; a key that never appears fails as
        // missing at construction.
        0 -> actor = actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra fields in the reply are skipped rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MonitorRecentChecksQuery.Response.Data(
        actor = actor ?: throw Util.missingProperty("actor", "actor", reader)
    )
  }

  /**
   * A null Data throws rather than writing null; otherwise only actor is written.
   */
  override fun toJson(writer: JsonWriter, value_: MonitorRecentChecksQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    actorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
