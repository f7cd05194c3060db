/*
 * Converts the actor object to and from JSON. Reading matches two keys: __typename is read as a
 * plain nullable string, and collaboration is handed to Moshi's adapter for Collaboration, which
 * parses the message list beneath it. Unknown keys are skipped, and absent keys leave their
 * property null. Writing emits both keys in a fixed order, whatever order they arrived in.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "UNUSED_ANONYMOUS_PARAMETER")
public class GetBotResponseQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBotResponseQuery.Response.Data.Actor>() {
  /**
   * The index selectName returns follows this order: 0 for __typename, 1 for collaboration and -1
   * for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "collaboration")

  /**
   * This is a general String adapter, and "__typename" only names the property it was requested
   * for.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "__typename")

  private val nullableCollaborationAdapter: JsonAdapter<GetBotResponseQuery.Response.Data.Actor.Collaboration?> =
      moshi.adapter(GetBotResponseQuery.Response.Data.Actor.Collaboration::class.java, emptySet(),
      "collaboration")

  public override fun fromJson(reader: JsonReader): GetBotResponseQuery.Response.Data.Actor {
    var __typename: String? = null
    var collaboration: GetBotResponseQuery.Response.Data.Actor.Collaboration? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // When a key repeats, the last value read is kept. For example, a second __typename
        // replaces the first.
        0 -> __typename = nullableStringAdapter.fromJson(reader)
        1 -> collaboration = nullableCollaborationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, together with their whole nested value, are skipped so the loop stays
          // aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields can be null here. The object is still created, so callers must check each level.
    return GetBotResponseQuery.Response.Data.Actor(
        __typename = __typename,
        collaboration = collaboration
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetBotResponseQuery.Response.Data.Actor?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // __typename is written first and collaboration second, whatever order they had in the input.
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.__typename)
    writer.name("collaboration")
    nullableCollaborationAdapter.toJson(writer, value_.collaboration)
    writer.endObject()
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("GetBotResponseQuery.Response.Data.Actor").append(')')
      }
}
