/*
 * Converts one bot message between JSON and the nested NRAIMessagesById value type. fromJson walks
 * the object's keys, matches each against a fixed name table, and decodes each value with one of
 * three shared adapters for nullable String, Any and Long values. It then builds the value from
 * whatever keys were present. toJson does the reverse, always writing all eleven names in a fixed
 * order. The three adapters are created once in the constructor from the supplied Moshi instance
 * and reused on every call.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetBotResponseQuery_Response_Data_Actor_Collaboration_NRAIMessagesByIdJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetBotResponseQuery.Response.Data.Actor.Collaboration.NRAIMessagesById>() {
  /**
   * The order of these names is the contract with the when branches in fromJson: selectName
   * returns a name's index here, for example 5 for createdAt, or -1 for a name not in the table.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "accountId", "card",
      "content", "context", "createdAt", "creatorId", "id", "modifiedAt", "role", "threadId")

  /**
   * One adapter per value type serves every property of that type; the trailing name is simply the
   * first property that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "__typename")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "accountId")

  /**
   * javaObjectType asks for the boxed Long, so a JSON null can be held rather than failing as a
   * primitive would.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "createdAt")

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"GetBotResponseQuery.Response.Data.Actor.Collaboration.NRAIMessagesById"})"

  public override fun fromJson(reader: JsonReader):
      GetBotResponseQuery.Response.Data.Actor.Collaboration.NRAIMessagesById {
    // Every local starts null and nothing is checked afterwards, so a key missing from the JSON
    // leaves that property null; no field is required.
    var __typename: String? = null
    var accountId: Any? = null
    var card: Any? = null
    var content: String? = null
    var context: Any? = null
    var createdAt: Long? = null
    var creatorId: String? = null
    var id: String? = null
    var modifiedAt: Long? = null
    var role: Any? = null
    var threadId: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key simply overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> __typename = nullableStringAdapter.fromJson(reader)
        1 -> accountId = nullableAnyAdapter.fromJson(reader)
        2 -> card = nullableAnyAdapter.fromJson(reader)
        3 -> content = nullableStringAdapter.fromJson(reader)
        4 -> context = nullableAnyAdapter.fromJson(reader)
        5 -> createdAt = nullableLongAdapter.fromJson(reader)
        6 -> creatorId = nullableStringAdapter.fromJson(reader)
        7 -> id = nullableStringAdapter.fromJson(reader)
        8 -> modifiedAt = nullableLongAdapter.fromJson(reader)
        9 -> role = nullableAnyAdapter.fromJson(reader)
        10 -> threadId = nullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, nested objects included, must be consumed to keep
          // the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Fails if the reader is not at the end of the object, which the loop above guarantees for
    // well-formed input.
    reader.endObject()
    return GetBotResponseQuery.Response.Data.Actor.Collaboration.NRAIMessagesById(
      __typename = __typename,
      accountId = accountId,
      card = card,
      content = content,
      context = context,
      createdAt = createdAt,
      creatorId = creatorId,
      id = id,
      modifiedAt = modifiedAt,
      role = role,
      threadId = threadId
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: GetBotResponseQuery.Response.Data.Actor.Collaboration.NRAIMessagesById?): Unit {
    // Only the object itself is rejected; its null properties are still handed to the nullable
    // adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The names written match the option table exactly, so output read back through fromJson
    // restores every property.
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.__typename)
    writer.name("accountId")
    nullableAnyAdapter.toJson(writer, value_.accountId)
    writer.name("card")
    nullableAnyAdapter.toJson(writer, value_.card)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("context")
    nullableAnyAdapter.toJson(writer, value_.context)
    writer.name("createdAt")
    nullableLongAdapter.toJson(writer, value_.createdAt)
    writer.name("creatorId")
    nullableStringAdapter.toJson(writer, value_.creatorId)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("modifiedAt")
    nullableLongAdapter.toJson(writer, value_.modifiedAt)
    writer.name("role")
    nullableAnyAdapter.toJson(writer, value_.role)
    writer.name("threadId")
    nullableAnyAdapter.toJson(writer, value_.threadId)
    writer.endObject()
  }
}
