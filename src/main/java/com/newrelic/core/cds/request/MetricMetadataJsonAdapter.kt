/*
 * Converts MetricMetadata to and from a JSON object whose keys match the property names. fromJson
 * reads keys in any order and records in a bitmask which of the five properties appeared. When all
 * five appeared it calls the plain constructor; otherwise it calls Kotlin's synthetic defaults
 * constructor, which it looks up by reflection once and caches. toJson writes the five keys back
 * in fixed order through the same adapters.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class MetricMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetricMetadata>() {
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("MetricMetadata").append(')')
  }

  /**
   * The position of each name here fixes the selectName results 0 to 4 that fromJson handles, so
   * reordering these names means renumbering the branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("metric_name", "ui_name",
      "agent_id", "application", "color")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "metric_name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "agent_id")

  @Volatile
  private var constructorRef: Constructor<MetricMetadata>? = null

  override fun fromJson(reader: JsonReader): MetricMetadata {
    var agent_id: Long? = 0L
    var metric_name: String? = null
    var ui_name: String? = null
    var application: String? = null
    var color: String? = null
    // Every bit starts set, meaning "use the default". Each key that is read clears its own bit:
    // bit 0 for metric_name through bit 4 for color.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          metric_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
        1 -> {
          ui_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
        2 -> {
          // A JSON null for agent_id is rejected because the property is a non-null Long, while an
          // absent key keeps the default.
          agent_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agent_id",
              "agent_id", reader)
          mask0 = mask0 and -5
        }
        3 -> {
          application = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -9
        }
        4 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -17
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 has bits 0 to 4 cleared, so all five keys were seen. With only metric_name and agent_id
    // present, mask0 is -1 and -2 and -5 = -6, so the else branch runs and ui_name, application
    // and color take their declared defaults.
    return if (mask0 == -32) {
      MetricMetadata(
        metric_name = metric_name,
        ui_name = ui_name,
        agent_id = agent_id!!,
        application = application,
        color = color
      )
    } else {
      var localConstructor: Constructor<MetricMetadata>? = constructorRef
      if (localConstructor == null) {
        localConstructor = MetricMetadata::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Long::class.javaPrimitiveType, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      localConstructor!!.newInstance(
        metric_name,
        ui_name,
        agent_id,
        application,
        color,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MetricMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metric_name")
    nullableStringAdapter.toJson(writer, value_.metric_name)
    writer.name("ui_name")
    nullableStringAdapter.toJson(writer, value_.ui_name)
    writer.name("agent_id")
    longAdapter.toJson(writer, value_.agent_id)
    writer.name("application")
    nullableStringAdapter.toJson(writer, value_.application)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.endObject()
  }
}
