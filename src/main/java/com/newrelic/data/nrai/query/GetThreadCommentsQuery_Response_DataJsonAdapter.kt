/*
 * Maps the JSON object under "data" to Response.Data, whose only carried key is "actor". The
 * nested actor object goes to the adapter Moshi provides for Response.Data.Actor. Reading
 * tolerates missing, extra or reordered keys, and writing always emits "actor".
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName")
class GetThreadCommentsQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetThreadCommentsQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<GetThreadCommentsQuery.Response.Data.Actor?> =
      moshi.adapter(GetThreadCommentsQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  override fun fromJson(reader: JsonReader): GetThreadCommentsQuery.Response.Data {
    // Left null when "actor" is absent. If the key appears twice, the later value overwrites the
    // earlier one.
    var actor: GetThreadCommentsQuery.Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> actor = nullableActorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetThreadCommentsQuery.Response.Data(
        actor = actor
    )
  }

  override fun toJson(writer: JsonWriter, `value`: GetThreadCommentsQuery.Response.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value.actor)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetThreadCommentsQuery.Response.Data)"
}
