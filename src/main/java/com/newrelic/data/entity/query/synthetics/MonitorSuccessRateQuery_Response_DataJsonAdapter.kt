/*
 * Reads and writes the Data wrapper, whose only field is actor, handing the actor value to the
 * Actor adapter. Unknown names are skipped. An explicit null actor throws unexpectedNull and a
 * missing one throws missingProperty, so a decoded Data never holds a null actor. With no
 * defaulted fields, the constructor is called directly.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MonitorSuccessRateQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonitorSuccessRateQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val actorAdapter: JsonAdapter<MonitorSuccessRateQuery.Response.Data.Actor> =
      moshi.adapter(MonitorSuccessRateQuery.Response.Data.Actor::class.java, emptySet(),
      "actor")

  public override fun fromJson(reader: JsonReader): MonitorSuccessRateQuery.Response.Data {
    var actor: MonitorSuccessRateQuery.Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once instead of being stored.
        0 -> actor = actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MonitorSuccessRateQuery.Response.Data(
        actor = actor ?: throw Util.missingProperty("actor", "actor", reader)
    )
  }

  /**
   * Only a non-null Data can be written; use nullSafe() for nullable values.
   */
  public override fun toJson(writer: JsonWriter, value_: MonitorSuccessRateQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    actorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(59) {
    append("GeneratedJsonAdapter(").append("MonitorSuccessRateQuery.Response.Data").append(')')
  }
}
