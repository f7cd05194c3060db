/*
 * Converts the collaboration object, which holds the list of messages, to and from JSON. Reading
 * keeps __typename as a nullable string. grokMessagesByIds goes to a list adapter that Moshi
 * builds from a parameterized List type, and each element is parsed by Moshi's adapter for
 * NRAIMessagesById. Unknown keys are skipped, and absent keys leave their property null. Writing
 * emits both keys in a fixed order.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "UNUSED_ANONYMOUS_PARAMETER")
public class GetBotResponseQuery_Response_Data_Actor_CollaborationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBotResponseQuery.Response.Data.Actor.Collaboration>() {
  /**
   * selectName returns 0 for __typename, 1 for grokMessagesByIds and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "grokMessagesByIds")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "__typename")

  /**
   * Types.newParameterizedType describes List of NRAIMessagesById, so Moshi returns a collection
   * adapter that runs each element through the element adapter. The Kotlin type marks both the
   * list and its elements as nullable.
   */
  private val nullableListOfNullableNRAIMessagesByIdAdapter:
      JsonAdapter<List<GetBotResponseQuery.Response.Data.Actor.Collaboration.NRAIMessagesById?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetBotResponseQuery.Response.Data.Actor.Collaboration.NRAIMessagesById::class.java),
      emptySet(), "grokMessagesByIds")

  public override fun fromJson(reader: JsonReader):
      GetBotResponseQuery.Response.Data.Actor.Collaboration {
    var __typename: String? = null
    var grokMessagesByIds: List<GetBotResponseQuery.Response.Data.Actor.Collaboration.NRAIMessagesById?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> __typename = nullableStringAdapter.fromJson(reader)
        // For example, [{...}, null] yields a list of two entries with the second one null. A JSON
        // null gives a null list, and [] gives an empty list.
        1 -> grokMessagesByIds = nullableListOfNullableNRAIMessagesByIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key other than these two is dropped along with its nested value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject has consumed the closing brace.
    return GetBotResponseQuery.Response.Data.Actor.Collaboration(
        __typename = __typename,
        grokMessagesByIds = grokMessagesByIds
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: GetBotResponseQuery.Response.Data.Actor.Collaboration?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.__typename)
    writer.name("grokMessagesByIds")
    // The list is written through the same collection adapter, so its elements go back out through
    // the element adapter.
    nullableListOfNullableNRAIMessagesByIdAdapter.toJson(writer, value_.grokMessagesByIds)
    writer.endObject()
  }

  public override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("GetBotResponseQuery.Response.Data.Actor.Collaboration").append(')') }
}
