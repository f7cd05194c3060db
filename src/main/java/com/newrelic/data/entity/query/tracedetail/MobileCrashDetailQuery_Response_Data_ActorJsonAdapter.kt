/*
 * Converts the `Actor` object to and from JSON, reading and writing only its `account` key. The
 * `Account` value is handled by an adapter requested from `Moshi`, so its decoding depends on
 * whatever adapter `Moshi` supplies for that class. During reading, unknown keys are skipped, and
 * a missing `account` leaves the field null. During writing, the `account` key is always present,
 * and a null `Actor` is refused.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MobileCrashDetailQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileCrashDetailQuery.Response.Data.Actor>() {

  /**
   * A match on `account` gives index 0, and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  /**
   * The adapter is requested with no qualifier annotations, under the field name `account`.
   */
  private val nullableAccountAdapter: JsonAdapter<MobileCrashDetailQuery.Response.Data.Actor.Account?> =
      moshi.adapter(MobileCrashDetailQuery.Response.Data.Actor.Account::class.java, emptySet(),
      "account")

  override fun fromJson(reader: JsonReader): MobileCrashDetailQuery.Response.Data.Actor {
    var _account: MobileCrashDetailQuery.Response.Data.Actor.Account? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated `account` key overwrites the earlier value, so the last one read is used.
        0 -> _account = nullableAccountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MobileCrashDetailQuery.Response.Data.Actor(
        account = _account)
  }

  override fun toJson(writer: JsonWriter, value_: MobileCrashDetailQuery.Response.Data.Actor?) {
    // A null `Actor` throws, while a null `account` inside it is still written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  /**
   * The number 64 only sizes the builder up front; longer text would still be appended.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("MobileCrashDetailQuery.Response.Data.Actor")
      .append(')') }
}
