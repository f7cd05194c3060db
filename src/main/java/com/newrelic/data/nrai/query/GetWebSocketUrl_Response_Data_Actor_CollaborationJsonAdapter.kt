/*
 * Converts the collaboration object into Response.Data.Actor.Collaboration, the level that holds
 * the webSocketConnectUrl block with the connection id and URL. fromJson reads __typename with a
 * string adapter and webSocketConnectUrl with Moshi's adapter for that class, skipping any other
 * key. toJson writes both keys back in the same order.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetWebSocketUrl_Response_Data_Actor_CollaborationJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetWebSocketUrl.Response.Data.Actor.Collaboration>() {
  /**
   * A key's position in this list is the number selectName returns: 0 for __typename, 1 for
   * webSocketConnectUrl and -1 for any key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "webSocketConnectUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "__typename")

  /**
   * Obtained from Moshi once, when this adapter is built, and reused for every read and write.
   */
  private val nullableWebSocketConnectUrlAdapter:
      JsonAdapter<GetWebSocketUrl.Response.Data.Actor.Collaboration.WebSocketConnectUrl?> =
      moshi.adapter(GetWebSocketUrl.Response.Data.Actor.Collaboration.WebSocketConnectUrl::class.java,
      emptySet(), "webSocketConnectUrl")

  override fun fromJson(reader: JsonReader): GetWebSocketUrl.Response.Data.Actor.Collaboration {
    var __typename: String? = null
    var webSocketConnectUrl:
        GetWebSocketUrl.Response.Data.Actor.Collaboration.WebSocketConnectUrl? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> __typename = nullableStringAdapter.fromJson(reader)
        // A webSocketConnectUrl that is JSON null and one that is absent both leave the field
        // null, so callers cannot tell the two apart.
        1 -> webSocketConnectUrl = nullableWebSocketConnectUrlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetWebSocketUrl.Response.Data.Actor.Collaboration(
        __typename = __typename,
        webSocketConnectUrl = webSocketConnectUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetWebSocketUrl.Response.Data.Actor.Collaboration?) {
    // The exception is thrown before beginObject, so no partial object is written for a null
    // value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.__typename)
    writer.name("webSocketConnectUrl")
    nullableWebSocketConnectUrlAdapter.toJson(writer, value_.webSocketConnectUrl)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetWebSocketUrl.Response.Data.Actor.Collaboration)"
}
