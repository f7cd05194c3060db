/*
 * Maps FeatureDialogConfig to and from a JSON object with four required keys: startDate, endDate,
 * message and featureName. fromJson reads the keys in any order into nullable locals, skips
 * unknown names and fails on explicit nulls. After endObject it builds the config and fails on the
 * first missing key. toJson writes all four keys in declaration order.
 */
package com.newrelic.remoteconfig

import com.newrelic.remoteconfig.RemoteConfigProvider.FeatureDialogConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteConfigProvider_FeatureDialogConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureDialogConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate", "message", "featureName")

  /**
   * startDate and endDate both go through this Long adapter, and message and featureName both go
   * through stringAdapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "startDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("RemoteConfigProvider.FeatureDialogConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader): FeatureDialogConfig {
    var startDate: Long? = null
    var endDate: Long? = null
    var message: String? = null
    var featureName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for names not in options and otherwise the index of the matched name,
      // which picks the branch below.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> startDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        1 -> endDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate",
            reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
            reader)
        3 -> featureName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureName",
            "featureName", reader)
        else -> {  }
      }
    }
    reader.endObject()
    // The missing-key checks run in argument order, so with several keys absent the error names
    // startDate before the later ones. No check relates startDate to endDate, so any two Long
    // values are accepted as read.
    return FeatureDialogConfig(
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        featureName = featureName ?: throw Util.missingProperty("featureName", "featureName", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FeatureDialogConfig?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startDate")
    longAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    longAdapter.toJson(writer, value.endDate)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("featureName")
    stringAdapter.toJson(writer, value.featureName)
    writer.endObject()
  }
}
