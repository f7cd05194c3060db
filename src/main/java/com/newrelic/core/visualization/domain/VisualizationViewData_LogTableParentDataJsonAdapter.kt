/*
 * Converts LogTableParentData to and from a JSON object with the keys data, isLoading, isDetail,
 * headerData and exceptionMessage, handing each value to an adapter resolved from the Moshi
 * instance at construction. While reading, an int bit mask records which keys appeared. If all
 * five were read, the primary constructor is called directly. Otherwise the Kotlin
 * default-argument constructor is found by reflection, cached in a volatile field shared across
 * calls, and given the mask so absent properties take their declared defaults. Writing emits the
 * keys in a fixed order.
 */
package com.newrelic.core.visualization.domain

import com.newrelic.core.visualization.domain.VisualizationViewData.LogTableParentData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VisualizationViewData_LogTableParentDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogTableParentData>() {

  /**
   * selectName returns a key's index in this list, so this order fixes the branch numbers in
   * fromJson and the mask bit each key clears: index n clears bit n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "data", "isLoading", "isDetail", "headerData", "exceptionMessage")

  /**
   * A JSON null for data is stored as null rather than rejected, unlike the non-null properties
   * below.
   */
  private val nullableListOfMapOfStringNullableAnyAdapter:
      JsonAdapter<List<Map<String, Any?>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java,
      String::class.java, Any::class.java)), emptySet(), "data")

  /**
   * One adapter serves both isLoading and isDetail; a JSON null for either makes fromJson throw
   * through Util.unexpectedNull, since both properties are non-null Booleans.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isLoading")

  private val headerViewDataAdapter: JsonAdapter<HeaderViewData> =
      moshi.adapter(HeaderViewData::class.java, emptySet(), "headerData")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "exceptionMessage")

  /**
   * Resolved on the first read that lacks a key and reused afterwards; volatile so a reference
   * stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<LogTableParentData>? = null

  override fun fromJson(reader: JsonReader): LogTableParentData {
    var data: List<Map<String, Any?>>? = null
    // These starting values are placeholders; for a missing key the mask tells the constructor to
    // ignore them and use the declared default.
    var isLoading: Boolean = false
    var isDetail: Boolean = false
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
          data = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
          // Clearing bit 0 records that the key was present, even when its value was JSON null.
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
          headerData = headerViewDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerData",
              "headerData", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          exceptionMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // Clearing five bits from -1 leaves -32, so this holds only when every key was read; a
    // repeated key clears the same bit again and its last value wins. headerData is non-null here
    // because its branch throws on null.
    if (mask0 == -32) {
      return LogTableParentData(
          data = data,
          isLoading = isLoading,
          isDetail = isDetail,
          headerData = headerData!!,
          exceptionMessage = exceptionMessage)
    }
    // Some properties are missing: use the synthetic constructor that fills in defaults.
    val localConstructor = this.constructorRef
        ?: LogTableParentData::class.java.getDeclaredConstructor(
            List::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            HeaderViewData::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON with only isLoading and headerData clears bits 1 and 3, giving mask0 = -11, so
    // data, isDetail and exceptionMessage take defaults. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(data, isLoading, isDetail, headerData, exceptionMessage, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: LogTableParentData?) {
    // Null is rejected instead of written; wrapping this adapter with nullSafe makes a null value
    // write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.data)
    writer.name("isLoading")
    booleanAdapter.toJson(writer, value_.isLoading)
    writer.name("isDetail")
    booleanAdapter.toJson(writer, value_.isDetail)
    writer.name("headerData")
    headerViewDataAdapter.toJson(writer, value_.headerData)
    writer.name("exceptionMessage")
    nullableStringAdapter.toJson(writer, value_.exceptionMessage)
    writer.endObject()
  }

  /**
   * Capacity 62 is 21 characters of prefix, 40 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.LogTableParentData")
      append(')')
    }
}
