/*
 * Converts AgentLoggingConfig to and from a JSON object with the keys "enabled" and "log_level".
 * fromJson reads the keys in any order, skips unknown ones and records in a bit mask which known
 * keys appeared. When both appeared it calls the primary constructor; otherwise it reaches
 * Kotlin's defaults constructor through reflection so the class's own defaults fill the gaps.
 * toJson always writes both keys.
 */
package com.newrelic.remoteconfig

import com.newrelic.remoteconfig.RemoteConfigProvider.AgentLoggingConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RemoteConfigProvider_AgentLoggingConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AgentLoggingConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "log_level")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "log_level")

  /**
   * Caches the reflective handle to the defaults constructor. It is Volatile so a lookup made on
   * one thread is seen by others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AgentLoggingConfig>? = null

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("RemoteConfigProvider.AgentLoggingConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader): AgentLoggingConfig {
    var enabled: Boolean? = false
    var log_level: String? = null
    // Every bit starts set, and reading a key clears its bit: bit 0 for enabled, bit 1 for
    // log_level.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // enabled_Boolean
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
              reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // log_level
          log_level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("log_level",
              "log_level", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        else -> {  }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc. Example: reading only "enabled" leaves -1 and not 1,
    // which is 0xfffffffe, so the else branch runs with bit 1 still set, and the constructor uses
    // the default for log_level in place of the null passed in.
    return if (mask0 == 0xfffffffc.toInt()) {
      AgentLoggingConfig(
          enabled = enabled as Boolean,
          log_level = log_level as String
      )
    } else {
      val localConstructor: Constructor<AgentLoggingConfig> = this.constructorRef ?:
          AgentLoggingConfig::class.java.getDeclaredConstructor(Boolean::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          enabled,
          log_level,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: AgentLoggingConfig?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("log_level")
    stringAdapter.toJson(writer, value.log_level)
    writer.endObject()
  }
}
