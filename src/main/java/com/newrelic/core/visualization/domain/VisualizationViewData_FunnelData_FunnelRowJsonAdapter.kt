/*
 * Converts a single funnel row to and from a JSON object with Moshi, and serves as the per-element
 * adapter when rows appear inside FunnelData. fromJson reads the three properties in any order,
 * ignores unknown names, and rejects JSON null for each of them. If all three are present it uses
 * the primary constructor, otherwise it passes the values and a mask of missing properties to the
 * reflected defaults constructor, cached after first use.
 */
package com.newrelic.core.visualization.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class VisualizationViewData_FunnelData_FunnelRowJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VisualizationViewData.FunnelData.FunnelRow>() {
  /**
   * rowValue, rowLabel and rowName map to indices 0, 1 and 2 and to mask bits 1, 2 and 4 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rowValue", "rowLabel", "rowName")

  private val numberAdapter: JsonAdapter<Number> = moshi.adapter(Number::class.java, emptySet(),
      "rowValue")

  /**
   * Shared by rowLabel and rowName; both are non-null, so a JSON null for either throws.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rowLabel")

  @Volatile
  private var constructorRef: Constructor<VisualizationViewData.FunnelData.FunnelRow>? = null

  override fun fromJson(reader: JsonReader): VisualizationViewData.FunnelData.FunnelRow {
    // None of the three parameters is primitive, so all start null and a missing one reaches the
    // defaults constructor as null with its mask bit set.
    var rowValue: Number? = null
    var rowLabel: String? = null
    var rowName: String? = null
    // Each bit still set marks a property that was absent from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          rowValue = numberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowValue",
              "rowValue", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          rowLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowLabel",
              "rowLabel", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          rowName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowName",
              "rowName", reader)
          mask = mask and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with the three low bits cleared; if rowName were missing, bit 4 would stay set,
    // mask would be -4, and the defaults constructor would supply rowName.
    if (mask == -8) {
      return VisualizationViewData.FunnelData.FunnelRow(
          rowValue = rowValue as Number,
          rowLabel = rowLabel as String,
          rowName = rowName as String
      )
    }
    // Some properties were absent: let the synthetic defaults constructor fill them in.
    val localConstructor: Constructor<VisualizationViewData.FunnelData.FunnelRow> =
        this.constructorRef
            ?: VisualizationViewData.FunnelData.FunnelRow::class.java.getDeclaredConstructor(
                Number::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
    // The mask marks which parameters take their declared defaults, and the trailing null fills
    // the marker parameter.
    return localConstructor.newInstance(rowValue, rowLabel, rowName, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: VisualizationViewData.FunnelData.FunnelRow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rowValue")
    numberAdapter.toJson(writer, value_.rowValue)
    writer.name("rowLabel")
    stringAdapter.toJson(writer, value_.rowLabel)
    writer.name("rowName")
    stringAdapter.toJson(writer, value_.rowName)
    writer.endObject()
  }

  /**
   * 64 is the exact length: 21 for the prefix, 42 for the nested type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(64) {
    append("GeneratedJsonAdapter(").append("VisualizationViewData.FunnelData.FunnelRow")
        .append(')')
  }
}
