/*
 * Reads and writes MobileCrashResponse objects with Moshi, where every property is optional. The
 * snake_case JSON keys are read into camelCase locals and passed back to the snake_case
 * constructor parameters. Both lists are decoded by list adapters built from the Moshi instance,
 * so each element passes through whatever adapter that instance supplies for Library or
 * ThreadData. Absent keys and explicit nulls both leave a property null, so fromJson raises no
 * missing or null property errors of its own. toJson writes the seven keys in a fixed order.
 */
package com.newrelic.data.entity.model.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MobileCrashResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MobileCrashResponse>() {
  /**
   * The when branches depend on these indexes: "build_uuid" is 0, and so on through "thread_data"
   * at 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("build_uuid", "libraries",
      "occurrence_uuid", "reason", "symbolicationState", "symbolication_status", "thread_data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "build_uuid")

  /**
   * A failure inside any Library element, such as a null codeType, propagates and aborts the whole
   * response.
   */
  private val nullableListOfNullableLibraryAdapter: JsonAdapter<List<Library?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Library::class.java), emptySet(),
      "libraries")

  /**
   * The element type is ThreadData, and its adapter is resolved from the Moshi passed to the
   * constructor.
   */
  private val nullableListOfNullableThreadDataAdapter: JsonAdapter<List<ThreadData?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ThreadData::class.java),
      emptySet(), "thread_data")

  public override fun fromJson(reader: JsonReader): MobileCrashResponse {
    var buildUuid: String? = null
    var libraries: List<Library?>? = null
    var occurrenceUuid: String? = null
    var reason: String? = null
    var symbolicationState: String? = null
    var symbolicationStatus: String? = null
    var threadData: List<ThreadData?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key overwrites the earlier value, and -1 marks a key not in options.
      when (reader.selectName(options)) {
        0 -> buildUuid = nullableStringAdapter.fromJson(reader)
        1 -> libraries = nullableListOfNullableLibraryAdapter.fromJson(reader)
        2 -> occurrenceUuid = nullableStringAdapter.fromJson(reader)
        3 -> reason = nullableStringAdapter.fromJson(reader)
        4 -> symbolicationState = nullableStringAdapter.fromJson(reader)
        5 -> symbolicationStatus = nullableStringAdapter.fromJson(reader)
        6 -> threadData = nullableListOfNullableThreadDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every local may still be null here, which is also each parameter's default, so a bare {}
    // produces an all-null response.
    return MobileCrashResponse(
        build_uuid = buildUuid,
        libraries = libraries,
        occurrence_uuid = occurrenceUuid,
        reason = reason,
        symbolicationState = symbolicationState,
        symbolication_status = symbolicationStatus,
        thread_data = threadData
        )
  }

  public override fun toJson(writer: JsonWriter, value_: MobileCrashResponse?) {
    // Writing a null response requires wrapping this adapter in nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("build_uuid")
    nullableStringAdapter.toJson(writer, value_.build_uuid)
    writer.name("libraries")
    nullableListOfNullableLibraryAdapter.toJson(writer, value_.libraries)
    writer.name("occurrence_uuid")
    nullableStringAdapter.toJson(writer, value_.occurrence_uuid)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("symbolicationState")
    nullableStringAdapter.toJson(writer, value_.symbolicationState)
    writer.name("symbolication_status")
    nullableStringAdapter.toJson(writer, value_.symbolication_status)
    writer.name("thread_data")
    nullableListOfNullableThreadDataAdapter.toJson(writer, value_.thread_data)
    // Keys are written in declaration order, independent of the order in which fromJson
    // encountered them.
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("MobileCrashResponse").append(')')
  }
}
