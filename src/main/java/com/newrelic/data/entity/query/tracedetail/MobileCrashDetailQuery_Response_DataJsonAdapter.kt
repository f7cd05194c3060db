/*
 * Converts the `Data` object to and from JSON, with `actor` as its only known key. That key is
 * handled by an `Actor` adapter obtained from `Moshi`. While reading, any other key is skipped by
 * name and value, so extra fields in the response do not break parsing. An absent `actor` key
 * leaves the field null. While writing, `actor` is always emitted, and a null `Data` value is
 * refused.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MobileCrashDetailQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileCrashDetailQuery.Response.Data>() {

  /**
   * Index 0 from `selectName` means `actor`; an unmatched name returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<MobileCrashDetailQuery.Response.Data.Actor?> =
      moshi.adapter(MobileCrashDetailQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  override fun fromJson(reader: JsonReader): MobileCrashDetailQuery.Response.Data {
    var _actor: MobileCrashDetailQuery.Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the object repeats `actor`, the last occurrence is the one kept.
        0 -> _actor = nullableActorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value has to be skipped together with the name; otherwise the next `hasNext` and
          // `selectName` calls would land on that value instead of on a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MobileCrashDetailQuery.Response.Data(
        actor = _actor)
  }

  override fun toJson(writer: JsonWriter, value_: MobileCrashDetailQuery.Response.Data?) {
    // Only a null `Data` itself fails here; a null `actor` is written through the nullable
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  /**
   * The number 58 is an initial capacity hint for the builder and does not cap the output.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("MobileCrashDetailQuery.Response.Data").append(')') }
}
