/*
 * Converts the actor object to Response.Data.Actor by reading its __typename string and its
 * collaboration object. The string goes through a string adapter and collaboration through the
 * Collaboration adapter, so parsing descends one adapter per level from Response down to
 * WebSocketConnectUrl. Either field ends up null when its key is missing.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetWebSocketUrl_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetWebSocketUrl.Response.Data.Actor>() {
  /**
   * Index 0 is __typename and 1 is collaboration; this order must stay in step with the when
   * branches and with the names that toJson writes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "collaboration")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "__typename")

  private val nullableCollaborationAdapter:
      JsonAdapter<GetWebSocketUrl.Response.Data.Actor.Collaboration?> =
      moshi.adapter(GetWebSocketUrl.Response.Data.Actor.Collaboration::class.java, emptySet(),
      "collaboration")

  override fun fromJson(reader: JsonReader): GetWebSocketUrl.Response.Data.Actor {
    var __typename: String? = null
    var collaboration: GetWebSocketUrl.Response.Data.Actor.Collaboration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> __typename = nullableStringAdapter.fromJson(reader)
        1 -> collaboration = nullableCollaborationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the parent adapter can continue with its next key.
    reader.endObject()
    return GetWebSocketUrl.Response.Data.Actor(
        __typename = __typename,
        collaboration = collaboration
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetWebSocketUrl.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.__typename)
    writer.name("collaboration")
    // The collaboration adapter writes its own nested object, so toJson produces the same shape
    // that fromJson reads.
    nullableCollaborationAdapter.toJson(writer, value_.collaboration)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetWebSocketUrl.Response.Data.Actor)"
}
