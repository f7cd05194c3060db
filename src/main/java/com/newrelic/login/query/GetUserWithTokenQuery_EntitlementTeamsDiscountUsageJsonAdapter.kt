/*
 * Converts GetUserWithTokenQuery.EntitlementTeamsDiscountUsage to and from a JSON object whose
 * "name" key holds a string and whose "value" key holds a boxed Boolean. fromJson keeps no
 * presence mask and passes both locals straight to the constructor. A missing key and an explicit
 * JSON null therefore both end up as null.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A Moshi JsonAdapter for [GetUserWithTokenQuery.EntitlementTeamsDiscountUsage].
 */
public class GetUserWithTokenQuery_EntitlementTeamsDiscountUsageJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserWithTokenQuery.EntitlementTeamsDiscountUsage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * The Boolean object type lets a JSON null decode to null instead of requiring true or false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.EntitlementTeamsDiscountUsage {
    var name: String? = null
    var value: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key replaces the earlier value, so the last occurrence wins.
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
    // Both arguments are always passed, even when null, so no constructor default is ever applied.
    return GetUserWithTokenQuery.EntitlementTeamsDiscountUsage(
        name = name,
        value = value
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: GetUserWithTokenQuery.EntitlementTeamsDiscountUsage?) {
    // Throws on a null value. The two properties are then written in the order name, value.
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

  public override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("GetUserWithTokenQuery.EntitlementTeamsDiscountUsage").append(')')
      }
}
