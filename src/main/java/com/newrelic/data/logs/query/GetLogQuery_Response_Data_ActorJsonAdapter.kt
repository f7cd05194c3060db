/*
 * Reads and writes the "actor" object as Response.Data.Actor. It picks out the "account" key and
 * delegates that value to the Account adapter from Moshi. Any other key is dropped with its value,
 * so extra server fields do not break parsing.
 */
package com.newrelic.data.logs.query

import com.newrelic.data.logs.query.GetLogQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetLogQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response.Data.Actor>() {
  /**
   * selectName maps "account" to index 0, and every other name to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<Response.Data.Actor.Account?> =
      moshi.adapter(Response.Data.Actor.Account::class.java, emptySet(), "account")

  public override fun fromJson(reader: JsonReader): Response.Data.Actor {
    var _account: Response.Data.Actor.Account? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // When "account" occurs twice, only the later value is kept.
        0 -> _account = nullableAccountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Without an "account" key, the result holds account = null.
    return Response.Data.Actor(
        account = _account
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    // The key is always emitted, with JSON null for a missing account.
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(${"GetLogQuery.Response.Data.Actor"})"
}
