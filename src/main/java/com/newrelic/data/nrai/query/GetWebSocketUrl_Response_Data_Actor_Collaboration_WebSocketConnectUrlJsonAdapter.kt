/*
 * Converts between JSON objects and WebSocketConnectUrl values with Moshi, using one nullable
 * string adapter for all three fields. fromJson walks the object's names, matches each against a
 * fixed option list, and reads the matched values into locals that start as null. Names not in the
 * list are skipped with their values, so extra server fields do no harm. toJson writes the three
 * names in a fixed order, each value going through the same string adapter.
 */
package com.newrelic.data.nrai.query

import com.newrelic.data.nrai.query.GetWebSocketUrl.Response.Data.Actor.Collaboration.WebSocketConnectUrl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetWebSocketUrl_Response_Data_Actor_Collaboration_WebSocketConnectUrlJsonAdapter(moshi: Moshi) :
  JsonAdapter<WebSocketConnectUrl>() {
  /**
   * The option indexes 0, 1 and 2 follow this order and must stay in step with the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("NRConnectionId", "__typename", "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "NRConnectionId")

  override fun fromJson(reader: JsonReader): WebSocketConnectUrl {
    reader.beginObject()
    var _NRConnectionId: String? = null
    var __typename: String? = null
    var url: String? = null
    while (reader.hasNext()) {
      // selectName gives the index of the matching option or -1, so a field named "url" lands in
      // branch 2; if a name repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> _NRConnectionId = nullableStringAdapter.fromJson(reader)
        1 -> __typename = nullableStringAdapter.fromJson(reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested objects and arrays included, which keeps the
          // reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field absent from the input leaves its property null, so an empty object yields an
    // instance with all three properties null.
    return WebSocketConnectUrl(
        NRConnectionId = _NRConnectionId,
        __typename = __typename,
        url = url,
    )
  }

  override fun toJson(writer: JsonWriter, value_: WebSocketConnectUrl?) {
    // A null value is refused here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("NRConnectionId")
    nullableStringAdapter.toJson(writer, value_.NRConnectionId)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.__typename)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(91) {
    append("GeneratedJsonAdapter(").append("GetWebSocketUrl.Response.Data.Actor.Collaboration.WebSocketConnectUrl").append(')')
  }
}
