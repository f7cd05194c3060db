/*
 * Converts CustomChartData to and from JSON with the keys vizType, totalValue and values, decoding
 * each through an adapter from Moshi. vizType has no default and is checked after the object ends,
 * so a missing vizType throws Util.missingProperty on both construction paths. totalValue and
 * values each clear a mask bit when read. A complete read calls the primary constructor directly,
 * while a partial one uses the cached default-argument constructor with that mask.
 */
package com.newrelic.core.visualization.domain

import com.newrelic.core.visualization.domain.VisualizationViewData.MetricChartData.CustomChartData
import com.newrelic.widget.ui.view.chart.metric.MetricChartCustomView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VisualizationViewData_MetricChartData_CustomChartDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomChartData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("vizType", "totalValue", "values")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vizType")

  /**
   * The boxed Float type is needed so JSON null can be stored; a primitive float cannot hold null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "totalValue")

  /**
   * A map keyed by series name; a JSON null for values throws instead of being stored.
   */
  private val mapOfStringSeriesDataAdapter: JsonAdapter<Map<String, MetricChartCustomView.SeriesData>>
      = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      MetricChartCustomView.SeriesData::class.java), emptySet(), "values")

  @Volatile
  private var constructorRef: Constructor<CustomChartData>? = null

  override fun fromJson(reader: JsonReader): CustomChartData {
    var vizType: String? = null
    var totalValue: Float? = null
    var values: Map<String, MetricChartCustomView.SeriesData>? = null
    // Each set bit marks an optional property that was not read and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // vizType clears no mask bit, so bit 0 stays set on every path; its presence is checked
        // only after endObject.
        0 -> vizType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vizType",
            "vizType", reader)
        1 -> {
          totalValue = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          values = mapOfStringSeriesDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values",
              "values", reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bits 1 and 2 cleared is -7, so this means both optional keys were read; bit 0 stays
    // set regardless.
    if (mask0 == -7) {
      return CustomChartData(
          vizType = vizType ?: throw Util.missingProperty("vizType", "vizType", reader),
          totalValue = totalValue,
          values = values!!
      )
    }
    // Some properties are missing: use the synthetic constructor that fills in defaults.
    val localConstructor = this.constructorRef
        ?: CustomChartData::class.java.getDeclaredConstructor(
            String::class.java,
            Float::class.javaObjectType,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The lookup passes Map::class.java because generics are erased at runtime. Example: JSON with
    // vizType and values only leaves bit 1 set, so mask0 = -5 and totalValue takes its default.
    return localConstructor.newInstance(
        vizType ?: throw Util.missingProperty("vizType", "vizType", reader),
        totalValue,
        values,
        mask0,
        null)
  }

  /**
   * Null values are rejected here; nullSafe is needed to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CustomChartData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written, so a written object reads back through the direct constructor
    // path.
    writer.beginObject()
    writer.name("vizType")
    stringAdapter.toJson(writer, value_.vizType)
    writer.name("totalValue")
    nullableFloatAdapter.toJson(writer, value_.totalValue)
    writer.name("values")
    mapOfStringSeriesDataAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  /**
   * Capacity 75 is the 21-character prefix, the 53-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.MetricChartData.CustomChartData"
          )
      append(')')
    }
}
