/*
 * Reads and writes the Data level of the response, which holds only "actor", and passes that value
 * to the Actor adapter resolved from the Moshi instance given at construction. Decoding walks all
 * keys of the object, skips names it does not know, and fails if "actor" is null or never appears.
 * Encoding always writes exactly one "actor" field.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SyntheticCountQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SyntheticCountQuery.Response.Data>() {
  /**
   * Index 0 of these options stands for "actor", which the when branch below relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val actorAdapter: JsonAdapter<SyntheticCountQuery.Response.Data.Actor> =
      moshi.adapter<SyntheticCountQuery.Response.Data.Actor>(SyntheticCountQuery.Response.Data.Actor::class.java,
      emptySet(), "actor")

  public override fun fromJson(reader: JsonReader): SyntheticCountQuery.Response.Data {
    var actor: SyntheticCountQuery.Response.Data.Actor? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "actor" raises an error naming the property instead of storing null.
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
    // The presence check happens after the closing brace, so unknown keys after "actor" are still
    // skipped first.
    return SyntheticCountQuery.Response.Data(
        actor = actor ?: throw Util.missingProperty("actor", "actor", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SyntheticCountQuery.Response.Data?): Unit {
    // Passing null throws; only a nullSafe() wrapper accepts null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    actorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"SyntheticCountQuery.Response.Data"})"
}
