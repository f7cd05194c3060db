/*
 * Converts AppUpdateConfig to and from a JSON object holding a hardUpgrade object and a
 * softUpgrade object. Each nested value goes to the adapter Moshi supplies for its type, so this
 * class only routes the two keys and checks that both are present and non-null. Unknown keys are
 * skipped. A missing key fails after the object closes, and a null one fails as soon as it is
 * read.
 */
package com.newrelic.remoteconfig

import com.newrelic.remoteconfig.RemoteConfigProvider.AppUpdateConfig
import com.newrelic.remoteconfig.RemoteConfigProvider.HardUpgrade
import com.newrelic.remoteconfig.RemoteConfigProvider.SoftUpgrade
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteConfigProvider_AppUpdateConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppUpdateConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hardUpgrade", "softUpgrade")

  /**
   * Obtained from moshi at construction, so the Moshi passed in must be able to supply adapters
   * for HardUpgrade and SoftUpgrade.
   */
  private val hardUpgradeAdapter: JsonAdapter<HardUpgrade> =
      moshi.adapter(HardUpgrade::class.java, emptySet(), "hardUpgrade")

  private val softUpgradeAdapter: JsonAdapter<SoftUpgrade> =
      moshi.adapter(SoftUpgrade::class.java, emptySet(), "softUpgrade")

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("RemoteConfigProvider.AppUpdateConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader): AppUpdateConfig {
    var hardUpgrade: HardUpgrade? = null
    var softUpgrade: SoftUpgrade? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> hardUpgrade = hardUpgradeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hardUpgrade",
            "hardUpgrade", reader)
        1 -> softUpgrade = softUpgradeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("softUpgrade",
            "softUpgrade", reader)
        else -> {  }
      }
    }
    reader.endObject()
    return AppUpdateConfig(
        hardUpgrade = hardUpgrade ?: throw Util.missingProperty("hardUpgrade", "hardUpgrade", reader),
        softUpgrade = softUpgrade ?: throw Util.missingProperty("softUpgrade", "softUpgrade", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AppUpdateConfig?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The nested objects are written by their own adapters between this object's begin and end.
    writer.beginObject()
    writer.name("hardUpgrade")
    hardUpgradeAdapter.toJson(writer, value.hardUpgrade)
    writer.name("softUpgrade")
    softUpgradeAdapter.toJson(writer, value.softUpgrade)
    writer.endObject()
  }
}
