/*
 * Maps a single result row to and from JSON, made of five nullable string fields and a nullable
 * timestamp. fromJson walks the object once and matches each key to its index in options. It
 * decodes each value with the string or Long adapter. Missing keys stay null and unknown keys are
 * skipped. toJson emits all six keys in a fixed order, whatever order they arrived in.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.MobileCrashDetailQuery.Response.Data.Actor.Account.Nrql.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MobileCrashDetailQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<Result>() {
  /**
   * These indices drive the when branches in fromJson, so a new key must be appended along with a
   * matching branch. For example, "timestamp" selects 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appName", "appVersion",
      "crashLocation", "deviceUuid", "appImageUuid", "timestamp")

  /**
   * One string adapter serves all five string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appName")

  /**
   * javaObjectType gives the boxed Long, so timestamp can stay null when the JSON value is null or
   * the key is absent.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timestamp")

  public override fun fromJson(reader: JsonReader): Result {
    var appName: String? = null
    var appVersion: String? = null
    var crashLocation: String? = null
    var deviceUuid: String? = null
    var appImageUuid: String? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appName = nullableStringAdapter.fromJson(reader)
        1 -> appVersion = nullableStringAdapter.fromJson(reader)
        2 -> crashLocation = nullableStringAdapter.fromJson(reader)
        3 -> deviceUuid = nullableStringAdapter.fromJson(reader)
        4 -> appImageUuid = nullableStringAdapter.fromJson(reader)
        5 -> timestamp = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Result(
        appName = appName,
        appVersion = appVersion,
        crashLocation = crashLocation,
        deviceUuid = deviceUuid,
        appImageUuid = appImageUuid,
        timestamp = timestamp
    )
  }

  public override fun toJson(writer: JsonWriter, value: Result?) {
    // A null Result is rejected here, so callers that need null output must wrap the adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appName")
    nullableStringAdapter.toJson(writer, value.appName)
    writer.name("appVersion")
    nullableStringAdapter.toJson(writer, value.appVersion)
    writer.name("crashLocation")
    nullableStringAdapter.toJson(writer, value.crashLocation)
    writer.name("deviceUuid")
    nullableStringAdapter.toJson(writer, value.deviceUuid)
    writer.name("appImageUuid")
    nullableStringAdapter.toJson(writer, value.appImageUuid)
    writer.name("timestamp")
    nullableLongAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  /**
   * Capacity 84 is the exact final length: 21 for the prefix, 62 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(84) {
      append("GeneratedJsonAdapter(").append("MobileCrashDetailQuery.Response.Data.Actor.Account.Nrql.Result").append(')') }
}
