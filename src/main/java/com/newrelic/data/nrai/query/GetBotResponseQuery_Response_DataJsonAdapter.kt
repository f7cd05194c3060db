/*
 * Converts the data object, one level below Response, to and from JSON. Reading looks only at the
 * actor key and passes its value to Moshi's adapter for Actor, which parses the levels beneath it.
 * A missing actor key leaves actor null, because the variable starts as null and nothing else
 * assigns it.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "UNUSED_ANONYMOUS_PARAMETER")
public class GetBotResponseQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBotResponseQuery.Response.Data>() {
  /**
   * selectName returns 0 for actor and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<GetBotResponseQuery.Response.Data.Actor?> =
      moshi.adapter(GetBotResponseQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  public override fun fromJson(reader: JsonReader): GetBotResponseQuery.Response.Data {
    var actor: GetBotResponseQuery.Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated actor key replaces the earlier value.
        0 -> actor = nullableActorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key other than actor is discarded along with its whole value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject, so the whole JSON object has been consumed first.
    return GetBotResponseQuery.Response.Data(
        actor = actor
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetBotResponseQuery.Response.Data?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The actor key is always written, even when actor is null.
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GetBotResponseQuery.Response.Data").append(')') }
}
