/*
 * Maps SyntheticCountQuery.Response.Data to and from a JSON object with one required field, actor.
 * The contents of that field go to the Actor adapter taken from the Moshi passed in. Parsing keeps
 * only the last actor seen and skips every other field.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SyntheticCountQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyntheticCountQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val actorAdapter: JsonAdapter<SyntheticCountQuery.Response.Data.Actor> =
      moshi.adapter(SyntheticCountQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  public override fun fromJson(reader: JsonReader): SyntheticCountQuery.Response.Data? {
    var actor_: SyntheticCountQuery.Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is actor, the only option; any other name yields -1.
      when (reader.selectName(options)) {
        0 -> actor_ = actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after endObject, so a missing actor is reported once the whole object has been
    // read.
    return SyntheticCountQuery.Response.Data(
      actor = actor_ ?: throw Util.missingProperty("actor", "actor", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SyntheticCountQuery.Response.Data?) {
    // Null input is refused rather than written as JSON null; a nullable use needs the adapter
    // wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    actorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("SyntheticCountQuery.Response.Data").append(')')
  }
}
