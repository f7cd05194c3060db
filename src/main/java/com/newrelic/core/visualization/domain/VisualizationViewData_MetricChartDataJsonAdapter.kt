/*
 * Converts MetricChartData to and from a JSON object with six keys: chartData, the flags
 * isLoading, isDetail and supportsNegative, headerData and exceptionMessage. Each key is matched
 * by index in the options list, decoded by its delegate adapter, and recorded by clearing one bit
 * of an int mask. When every key appeared, the primary constructor is called directly. When any
 * key was missing, a reflectively found default-argument constructor, looked up once and cached in
 * a volatile field, receives the mask so missing properties get defaults. Serialization writes all
 * six properties back in the same order.
 */
package com.newrelic.core.visualization.domain

import com.newrelic.core.visualization.domain.VisualizationViewData.MetricChartData
import com.newrelic.core.visualization.domain.VisualizationViewData.MetricChartData.CustomChartData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VisualizationViewData_MetricChartDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetricChartData>() {

  /**
   * The list order sets the branch indices and mask bits: chartData is bit 0, and so on up to
   * exceptionMessage at bit 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chartData", "isLoading",
      "isDetail", "supportsNegative", "headerData", "exceptionMessage")

  /**
   * chartData may be JSON null; a nested object is decoded by whatever adapter Moshi supplies for
   * CustomChartData.
   */
  private val nullableCustomChartDataAdapter: JsonAdapter<CustomChartData?> =
      moshi.adapter(MetricChartData.CustomChartData::class.java, emptySet(), "chartData")

  /**
   * Shared by all three Boolean flags; a JSON null for any of them throws through
   * Util.unexpectedNull.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isLoading")

  private val headerViewDataAdapter: JsonAdapter<HeaderViewData> =
      moshi.adapter(HeaderViewData::class.java, emptySet(), "headerData")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "exceptionMessage")

  /**
   * Cached after the first read with a missing key; volatile so other threads see the stored
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MetricChartData>? = null

  override fun fromJson(reader: JsonReader): MetricChartData {
    var chartData: CustomChartData? = null
    var isLoading: Boolean = false
    var isDetail: Boolean = false
    var supportsNegative: Boolean = false
    var headerData: HeaderViewData? = null
    var exceptionMessage: String? = null
    // Each set bit marks a property that was not read and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          chartData = nullableCustomChartDataAdapter.fromJson(reader)
          // Cleared even when chartData is JSON null, because the key was present.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          isLoading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoading",
              "isLoading", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          isDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDetail",
              "isDetail", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          supportsNegative = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportsNegative",
              "supportsNegative", reader)
          // supportsNegative owns bit 3, placing headerData and exceptionMessage at bits 4 and 5.
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          headerData = headerViewDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerData",
              "headerData", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          exceptionMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // Clearing all six bits from -1 gives -64, so only a complete object takes this direct path;
    // headerData cannot be null here because its branch throws on null.
    if (mask0 == -64) {
      return MetricChartData(
          chartData = chartData,
          isLoading = isLoading,
          isDetail = isDetail,
          supportsNegative = supportsNegative,
          headerData = headerData!!,
          exceptionMessage = exceptionMessage)
    }
    // Some properties are missing: use the synthetic constructor that fills in defaults.
    val localConstructor = this.constructorRef
        ?: MetricChartData::class.java.getDeclaredConstructor(
            MetricChartData.CustomChartData::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            HeaderViewData::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The lookup above must list the six property types in constructor order, then the Int mask
    // and the marker. Example: JSON with only chartData and headerData clears bits 0 and 4, so
    // mask0 = -18 and the three flags and exceptionMessage take defaults.
    return localConstructor.newInstance(chartData, isLoading, isDetail, supportsNegative, headerData,
        exceptionMessage, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: MetricChartData?) {
    // Null values are rejected here; nullSafe is needed to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, so a written object reads back with
    // every bit cleared.
    writer.beginObject()
    writer.name("chartData")
    nullableCustomChartDataAdapter.toJson(writer, value_.chartData)
    writer.name("isLoading")
    booleanAdapter.toJson(writer, value_.isLoading)
    writer.name("isDetail")
    booleanAdapter.toJson(writer, value_.isDetail)
    writer.name("supportsNegative")
    booleanAdapter.toJson(writer, value_.supportsNegative)
    writer.name("headerData")
    headerViewDataAdapter.toJson(writer, value_.headerData)
    writer.name("exceptionMessage")
    nullableStringAdapter.toJson(writer, value_.exceptionMessage)
    writer.endObject()
  }

  /**
   * Capacity 59 is the 21-character prefix, the 37-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.MetricChartData")
      append(')')
    }
}
