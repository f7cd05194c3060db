/*
 * Reads and writes Response.Data.Actor, whose single "account" field is required. fromJson hands
 * the value to a nested Account adapter. It rejects a JSON null at once and, after the object
 * ends, rejects an object that never named the field. toJson always writes that one field.
 */
package com.newrelic.data.entity.query.apm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApmRealAgentModelQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApmRealAgentModelQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val accountAdapter:
      JsonAdapter<ApmRealAgentModelQuery.Response.Data.Actor.Account> =
          moshi.adapter(ApmRealAgentModelQuery.Response.Data.Actor.Account::class.java, emptySet(),
      "account")

  public override fun fromJson(reader: JsonReader): ApmRealAgentModelQuery.Response.Data.Actor {
    var account: ApmRealAgentModelQuery.Response.Data.Actor.Account? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "account" name overwrites the earlier value, so the last one wins. A null
        // value fails here with the reader's path, before the loop ends.
        0 -> account = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account",
            "account", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only when no "account" name appeared, since a present null has already
    // thrown above.
    if (account == null) {
      throw Util.missingProperty("account", "account", reader)
    }
    return ApmRealAgentModelQuery.Response.Data.Actor(
        account = account
    )
  }

  public override fun toJson(writer: JsonWriter, value_:
      ApmRealAgentModelQuery.Response.Data.Actor?) {
    if (value_ == null) {
      // Null values are refused rather than written as JSON null; callers that need null must use
      // the null-safe wrapper named in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    accountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(64) {
        append("GeneratedJsonAdapter(").append("ApmRealAgentModelQuery.Response.Data.Actor")
        append(')')
      }
}
