/*
 * Reads and writes GetUserWithTokenQuery.FeatureFlag as a JSON object with a string "name" and a
 * boolean "value". Keys may come in any order, and unknown keys are skipped. Absent keys leave
 * their local null, and fromJson passes that null to the constructor as is.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A Moshi JsonAdapter for [GetUserWithTokenQuery.FeatureFlag].
 */
public class GetUserWithTokenQuery_FeatureFlagJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserWithTokenQuery.FeatureFlag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Uses the boxed Boolean type, so a JSON null is accepted and kept as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.FeatureFlag {
    var name: String? = null
    var value: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "name" appears twice, the later value overwrites the earlier one.
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> value = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both arguments are passed explicitly, so an empty object {} yields a FeatureFlag whose name
    // and value are both null.
    return GetUserWithTokenQuery.FeatureFlag(
        name = name,
        value = value
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetUserWithTokenQuery.FeatureFlag?) {
    // A null FeatureFlag is rejected here. Only its nullable properties may be null when writing.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("value")
    nullableBooleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GetUserWithTokenQuery.FeatureFlag").append(')') }
}
