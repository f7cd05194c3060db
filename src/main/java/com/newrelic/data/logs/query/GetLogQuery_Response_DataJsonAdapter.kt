/*
 * Maps the "data" object of a query reply to Response.Data and back. Only the "actor" key is read;
 * its value goes to the nested Actor adapter, and unknown keys are skipped together with their
 * values.
 */
package com.newrelic.data.logs.query

import com.newrelic.data.logs.query.GetLogQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetLogQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response.Data>() {
  /**
   * With this option set, selectName gives 0 for "actor" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<Response.Data.Actor?> =
      moshi.adapter(Response.Data.Actor::class.java, emptySet(), "actor")

  public override fun fromJson(reader: JsonReader): Response.Data {
    var _actor: Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "actor" key overwrites the earlier value.
        0 -> _actor = nullableActorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the full value of an unknown key, including any nested arrays or
          // objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "actor" key leaves actor as null.
    return Response.Data(
        actor = _actor
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    // "actor" is written even when it is null, producing "actor":null.
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(${"GetLogQuery.Response.Data"})"
}
