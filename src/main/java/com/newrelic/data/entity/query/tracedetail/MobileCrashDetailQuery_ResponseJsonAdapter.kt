/*
 * Converts the top-level `Response` object to and from JSON, handling only the `data` key. The
 * value of that key is passed to a `Data` adapter that is fetched from `Moshi`. Reading walks
 * every key of the object, so unknown keys are skipped and a missing `data` key leaves the field
 * null. Writing always emits `data`, even when its value is null, and refuses a null root.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MobileCrashDetailQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileCrashDetailQuery.Response>() {

  /**
   * Index 0 from `selectName` stands for `data`; any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<MobileCrashDetailQuery.Response.Data?> =
      moshi.adapter(MobileCrashDetailQuery.Response.Data::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): MobileCrashDetailQuery.Response {
    var _data: MobileCrashDetailQuery.Response.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If `data` appears more than once, the last value read wins.
        0 -> _data = nullableDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MobileCrashDetailQuery.Response(
        data = _data)
  }

  override fun toJson(writer: JsonWriter, value_: MobileCrashDetailQuery.Response?) {
    if (value_ == null) {
      // Only the root object is rejected when null; a null `data` value is still written through
      // the nullable adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The number 53 is only the starting capacity of the builder, not a length limit.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("MobileCrashDetailQuery.Response").append(')') }
}
