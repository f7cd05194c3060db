/*
 * Maps the data object of the websocket URL reply to Response.Data. Its single actor key is handed
 * to the Actor adapter that Moshi supplies.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetWebSocketUrl_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetWebSocketUrl.Response.Data>() {
  /**
   * With one name in the list, selectName returns 0 for actor and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<GetWebSocketUrl.Response.Data.Actor?> =
      moshi.adapter(GetWebSocketUrl.Response.Data.Actor::class.java, emptySet(), "actor")

  override fun fromJson(reader: JsonReader): GetWebSocketUrl.Response.Data {
    var actor: GetWebSocketUrl.Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> actor = nullableActorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value of an unknown key, including any nested object, so
          // the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetWebSocketUrl.Response.Data(
        actor = actor
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetWebSocketUrl.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    // value_.actor may be null, and the nullable adapter accepts that; whether the null pair
    // appears in the output depends on the writer's serializeNulls setting.
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetWebSocketUrl.Response.Data)"
}
