/*
 * Reads and writes AppFeedbackConfig as a JSON object with eight required keys. fromJson walks the
 * object once, matches each name against options by index, stores each value in a local and skips
 * unknown keys. After the object closes it builds the config and throws through
 * Util.missingProperty for the first absent key in constructor order. A key present with a JSON
 * null fails at once through Util.unexpectedNull. toJson writes the same eight keys in a fixed
 * order, so fromJson never finds a key missing from that output.
 */
package com.newrelic.remoteconfig

import com.newrelic.remoteconfig.RemoteConfigProvider.AppFeedbackConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteConfigProvider_AppFeedbackConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppFeedbackConfig>() {
  /**
   * The order here fixes the index that selectName returns, and those indexes choose the branches
   * in fromJson. Reordering the names without the branches would store values into the wrong
   * locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxDeferHours", "isHidden", "times", "alertTitle",
      "alertMessage", "ctaConfirm", "ctaDismiss", "feedbackLink")

  /**
   * This one Int adapter is shared by maxDeferHours and times, and stringAdapter is likewise
   * shared by all five string keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxDeferHours")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isHidden")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alertTitle")

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("RemoteConfigProvider.AppFeedbackConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader): AppFeedbackConfig {
    // All locals start null so an absent key can be told apart from one that was read. If a key
    // repeats, the later value overwrites the earlier one.
    var maxDeferHours: Int? = null
    var isHidden: Boolean? = null
    var times: Int? = null
    var alertTitle: String? = null
    var alertMessage: String? = null
    var ctaConfirm: String? = null
    var ctaDismiss: String? = null
    var feedbackLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed name and value together so the reader stays positioned on
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> maxDeferHours = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDeferHours",
            "maxDeferHours", reader)
        1 -> isHidden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHidden",
            "isHidden", reader)
        2 -> times = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times", "times", reader)
        3 -> alertTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertTitle",
            "alertTitle", reader)
        4 -> alertMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertMessage",
            "alertMessage", reader)
        5 -> ctaConfirm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaConfirm",
            "ctaConfirm", reader)
        6 -> ctaDismiss = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaDismiss",
            "ctaDismiss", reader)
        7 -> feedbackLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedbackLink",
            "feedbackLink", reader)
        else -> {  }
      }
    }
    reader.endObject()
    // Example: an object that lacks "times" reads without error but throws here with a
    // missing-property error naming times, after maxDeferHours and isHidden have passed their
    // checks.
    return AppFeedbackConfig(
        maxDeferHours = maxDeferHours ?: throw Util.missingProperty("maxDeferHours", "maxDeferHours",
            reader),
        isHidden = isHidden ?: throw Util.missingProperty("isHidden", "isHidden", reader),
        times = times ?: throw Util.missingProperty("times", "times", reader),
        alertTitle = alertTitle ?: throw Util.missingProperty("alertTitle", "alertTitle", reader),
        alertMessage = alertMessage ?: throw Util.missingProperty("alertMessage", "alertMessage",
            reader),
        ctaConfirm = ctaConfirm ?: throw Util.missingProperty("ctaConfirm", "ctaConfirm", reader),
        ctaDismiss = ctaDismiss ?: throw Util.missingProperty("ctaDismiss", "ctaDismiss", reader),
        feedbackLink = feedbackLink ?: throw Util.missingProperty("feedbackLink", "feedbackLink",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AppFeedbackConfig?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxDeferHours")
    intAdapter.toJson(writer, value.maxDeferHours)
    writer.name("isHidden")
    booleanAdapter.toJson(writer, value.isHidden)
    writer.name("times")
    intAdapter.toJson(writer, value.times)
    writer.name("alertTitle")
    stringAdapter.toJson(writer, value.alertTitle)
    writer.name("alertMessage")
    stringAdapter.toJson(writer, value.alertMessage)
    writer.name("ctaConfirm")
    stringAdapter.toJson(writer, value.ctaConfirm)
    writer.name("ctaDismiss")
    stringAdapter.toJson(writer, value.ctaDismiss)
    writer.name("feedbackLink")
    stringAdapter.toJson(writer, value.feedbackLink)
    writer.endObject()
  }
}
