/*
 * Converts HardUpgrade to and from a JSON object with one required integer key, version. Unknown
 * keys are skipped. A null version throws while reading, and an absent one throws once the object
 * has closed. toJson writes only version.
 */
package com.newrelic.remoteconfig

import com.newrelic.remoteconfig.RemoteConfigProvider.HardUpgrade
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteConfigProvider_HardUpgradeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HardUpgrade>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("RemoteConfigProvider.HardUpgrade").append(')')
  }

  public override fun fromJson(reader: JsonReader): HardUpgrade {
    var version: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If the version key repeats, the last value read is kept.
        0 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
            reader)
        else -> {  }
      }
    }
    reader.endObject()
    // Example: {"version": 3, "x": 1} gives HardUpgrade(version = 3), while {} throws a
    // missing-property error for version.
    return HardUpgrade(
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: HardUpgrade?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
