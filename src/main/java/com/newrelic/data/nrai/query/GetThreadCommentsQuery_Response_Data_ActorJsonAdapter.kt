/*
 * Maps an actor JSON object to Response.Data.Actor with two keys: "__typename", read as a string,
 * and "collaboration", handed to the Collaboration adapter Moshi supplies. fromJson accepts the
 * keys in any order and fills absent ones with null. toJson writes both keys in a fixed order,
 * "__typename" first.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName")
class GetThreadCommentsQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetThreadCommentsQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "collaboration")

  /**
   * The field name passed here only serves as a hint in Moshi's adapter lookup error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "__typename")

  private val nullableCollaborationAdapter:
      JsonAdapter<GetThreadCommentsQuery.Response.Data.Actor.Collaboration?> =
      moshi.adapter(GetThreadCommentsQuery.Response.Data.Actor.Collaboration::class.java, emptySet(),
      "collaboration")

  override fun fromJson(reader: JsonReader): GetThreadCommentsQuery.Response.Data.Actor {
    var typename: String? = null
    var collaboration: GetThreadCommentsQuery.Response.Data.Actor.Collaboration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order in options: "__typename" is 0, "collaboration" is 1, and an
      // unlisted key such as "id" is -1.
      when (reader.selectName(options)) {
        0 -> typename = nullableStringAdapter.fromJson(reader)
        1 -> collaboration = nullableCollaborationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetThreadCommentsQuery.Response.Data.Actor(
        __typename = typename,
        collaboration = collaboration
    )
  }

  override fun toJson(writer: JsonWriter, `value`: GetThreadCommentsQuery.Response.Data.Actor?) {
    // This method rejects a null Actor. Callers that may hold null rely on a nullSafe() wrapper,
    // which writes JSON null before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value.__typename)
    writer.name("collaboration")
    nullableCollaborationAdapter.toJson(writer, value.collaboration)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetThreadCommentsQuery.Response.Data.Actor)"
}
