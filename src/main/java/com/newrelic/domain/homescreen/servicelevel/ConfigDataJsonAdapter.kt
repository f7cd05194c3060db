/*
 * Converts ConfigData to and from a JSON object holding a single configMap field, delegating the
 * map itself to a Moshi adapter for a String-keyed map of ServiceLevelWidgetConfigState. Because
 * configMap has a default, fromJson tracks its presence in a mask and falls back to the cached
 * Kotlin defaults constructor when it is absent.
 */
package com.newrelic.domain.homescreen.servicelevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configMap")

  /**
   * Built from a parameterized MutableMap<String, ServiceLevelWidgetConfigState> type so keys and
   * values are decoded with their own adapters.
   */
  private val mutableMapOfStringServiceLevelWidgetConfigStateAdapter: JsonAdapter<MutableMap<String,
      ServiceLevelWidgetConfigState>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, ServiceLevelWidgetConfigState::class.java), emptySet(), "configMap")

  @Volatile
  private var constructorRef: Constructor<ConfigData>? = null

  override fun fromJson(reader: JsonReader): ConfigData? {
    var configMap: MutableMap<String, ServiceLevelWidgetConfigState>? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          configMap = mutableMapOfStringServiceLevelWidgetConfigStateAdapter.fromJson(reader)
          // An explicit JSON null for configMap is an error, not a request for the default.
          if (configMap == null) {
            throw Util.unexpectedNull("configMap", "configMap", reader)
          }
          // 0xfffffffe is -1 with bit 0 cleared, marking parameter 0 as supplied.
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else->{}
      }
    }
    reader.endObject()
    // A mask of -2 means configMap was read; if it never appeared, the mask stays -1 and the
    // defaults constructor builds the empty map.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConfigData(
          configMap = configMap!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ConfigData> = this.constructorRef ?:
          ConfigData::class.java.getDeclaredConstructor(MutableMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // configMap is null here when absent; the set bit 0 tells the constructor to ignore it and
      // use mutableMapOf().
      return localConstructor.newInstance(
          configMap,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ConfigData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configMap")
    mutableMapOfStringServiceLevelWidgetConfigStateAdapter.toJson(writer, value.configMap)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ConfigData").append(')')
  }
}
