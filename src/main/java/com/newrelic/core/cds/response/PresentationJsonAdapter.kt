/*
 * Converts Presentation to and from JSON objects by matching keys by index and decoding each value
 * with a delegate adapter chosen by property type. The delegates are resolved from the Moshi
 * instance once, when the adapter is built. fromJson clears one bit in mask0 for each key it
 * reads. The final mask then picks either the primary constructor or Kotlin's synthetic defaults
 * constructor, which is looked up by reflection once and cached in constructorRef. toJson writes
 * all twelve properties in a fixed order through the same delegates.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Presentation].
 */
@Suppress("DEPRECATION", "unused", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "KotlinRedundantDiagnosticSuppress")
public class PresentationJsonAdapter(
  moshi: Moshi,
): JsonAdapter<Presentation>() {
  /**
   * The order here is the contract for the when branches in fromJson: selectName returns 0 for
   * drilldownDashboardId through 11 for tooltip_template, and -1 for any name not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("drilldownDashboardId", "notes",
      "title", "x1_axis", "threshold", "thresholds", "y_axis", "color", "x_axis", "display", "name",
      "tooltip_template")

  /**
   * The same instance decodes and encodes every String property, not just drilldownDashboardId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "drilldownDashboardId")

  private val nullableThresholdAdapter: JsonAdapter<Threshold?> =
      moshi.adapter<Threshold?>(Threshold::class.java, emptySet(), "threshold")

  /**
   * Built as a parameterized type so Moshi resolves the list element and map key/value types as
   * String rather than raw List and Map.
   */
  private val nullableListOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>?> =
      moshi.adapter<List<Map<String, String>>?>(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
      emptySet(), "thresholds")

  /**
   * Filled lazily on the first read that needs defaults. Volatile makes a stored value visible to
   * other threads; two threads racing on that first read may both look it up and both store the
   * same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Presentation>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Presentation").append(')') }

  override fun fromJson(reader: JsonReader): Presentation {
    var drilldownDashboardId: String? = null
    var notes: String? = null
    var title: String? = null
    var x1_axis: String? = null
    var threshold: Threshold? = null
    var thresholds: List<Map<String, String>>? = null
    var y_axis: String? = null
    var color: String? = null
    var xAxis: String? = null
    var display: String? = null
    var name: String? = null
    var tooltipTemplate: String? = null
    // Bit i stands for constructor parameter i, and a set bit means "use the default". Example:
    // JSON with only title and color clears bits 2 and 7, leaving 0xFFFFFF7B.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is decoded again and the later value wins; its bit is already clear, so the
      // mask does not change.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the property is set to null rather than
          // defaulted; for this class both give null.
          drilldownDashboardId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          notes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          x1_axis = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          threshold = nullableThresholdAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          thresholds = nullableListOfMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          y_axis = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          xAxis = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          display = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          tooltipTemplate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFF000 has all twelve low bits cleared, meaning every key appeared at least once.
    if (mask0 == 0xFFFFF000.toInt()) {
      // Constructor invocation optimization: All parameters present, no defaults needed
      return Presentation(
        drilldownDashboardId,
        notes,
        title,
        x1_axis,
        threshold,
        thresholds,
        y_axis,
        color,
        xAxis,
        display,
        name,
        tooltipTemplate
      )
    }
    // With some keys missing, the synthetic constructor takes the twelve values plus the mask and
    // a marker argument.
    val localConstructor = this.constructorRef ?: Presentation::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Threshold::class.java,
        List::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also {
      this.constructorRef = it
    }
    // Kotlin replaces each parameter whose bit is still set with its declared default, so the null
    // locals passed for those slots are discarded; the trailing null only fills the marker slot.
    return localConstructor.newInstance(
        drilldownDashboardId,
        notes,
        title,
        x1_axis,
        threshold,
        thresholds,
        y_axis,
        color,
        xAxis,
        display,
        name,
        tooltipTemplate,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes every property in declaration order using the JSON names from options; the local in
   * fromJson is called xAxis, but the key stays x_axis.
   */
  override fun toJson(writer: JsonWriter, value_: Presentation?) {
    // This adapter rejects a null Presentation itself; callers that need null support must wrap it
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drilldownDashboardId")
    // Null properties are passed to the delegate as null; Moshi's writer then drops the name/value
    // pair unless serializeNulls is enabled.
    nullableStringAdapter.toJson(writer, value_.drilldownDashboardId)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("x1_axis")
    nullableStringAdapter.toJson(writer, value_.x1_axis)
    writer.name("threshold")
    // How a Threshold is written depends entirely on the adapter Moshi supplies for that type.
    nullableThresholdAdapter.toJson(writer, value_.threshold)
    writer.name("thresholds")
    nullableListOfMapOfStringStringAdapter.toJson(writer, value_.thresholds)
    writer.name("y_axis")
    nullableStringAdapter.toJson(writer, value_.y_axis)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("x_axis")
    nullableStringAdapter.toJson(writer, value_.x_axis)
    writer.name("display")
    nullableStringAdapter.toJson(writer, value_.display)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("tooltip_template")
    nullableStringAdapter.toJson(writer, value_.tooltip_template)
    writer.endObject()
  }
}
