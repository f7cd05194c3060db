/*
 * Converts BulletData to and from JSON objects with Moshi, delegating each property to an adapter
 * looked up once from the Moshi instance when the adapter is built. fromJson accepts names in any
 * order, skips unknown ones, and records in a bitmask which of the ten properties it saw. When all
 * ten were present it calls the primary constructor directly; otherwise it calls the Kotlin
 * defaults constructor through a reflected, cached handle so absent properties take their declared
 * defaults. toJson writes all ten properties in a fixed order.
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
class VisualizationViewData_BulletDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VisualizationViewData.BulletData>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the when
   * branches in fromJson and the mask bit each branch clears (index n clears bit 1 shl n).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isDetail", "isLoading",
      "headerData", "value", "limit", "label", "percentage", "percentageString", "limitExceeded",
      "exceptionMessage")

  /**
   * One boolean adapter serves isDetail, isLoading and limitExceeded; the name passed to the
   * lookup is used by Moshi for diagnostics and does not tie the adapter to that property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDetail")

  private val headerViewDataAdapter: JsonAdapter<HeaderViewData> =
      moshi.adapter(HeaderViewData::class.java, emptySet(), "headerData")

  /**
   * Shared by value, limit, label, percentageString and exceptionMessage; a JSON null here is
   * stored as null, whereas the boolean, float and header properties reject it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "percentage")

  /**
   * Filled on the first read that lacks a property, so the reflective lookup is normally paid
   * once; Volatile makes a stored constructor visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<VisualizationViewData.BulletData>? = null

  override fun fromJson(reader: JsonReader): VisualizationViewData.BulletData {
    // Primitive slots start at false or 0f rather than null because the defaults constructor takes
    // primitive parameters and reflection cannot pass null to them; the placeholder is ignored
    // when its mask bit stays set.
    var isDetail: Boolean? = false
    var isLoading: Boolean? = false
    var headerData: HeaderViewData? = null
    var value: String? = null
    var limit: String? = null
    var label: String? = null
    var percentage: Float? = 0f
    var percentageString: String? = null
    var limitExceeded: Boolean? = false
    var exceptionMessage: String? = null
    // Each bit still set marks a property that was absent from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the index into options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property throws a JsonDataException naming the property and
          // the reader path, instead of keeping the placeholder.
          isDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDetail",
              "isDetail", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          isLoading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoading",
              "isLoading", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          headerData = headerViewDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("headerData", "headerData", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          limit = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          percentage = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentage",
              "percentage", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          percentageString = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          limitExceeded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "limitExceeded", "limitExceeded", reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          exceptionMessage = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
      }
    }
    reader.endObject()
    // -1024 is -1 with its low ten bits cleared, meaning every property was read; if only label
    // were missing, bit 0x20 would stay set, mask would be -992, and the defaults path below would
    // run.
    if (mask == -1024) {
      return VisualizationViewData.BulletData(
          isDetail = isDetail as Boolean,
          isLoading = isLoading as Boolean,
          headerData = headerData as HeaderViewData,
          value = value,
          limit = limit,
          label = label,
          percentage = percentage as Float,
          percentageString = percentageString,
          limitExceeded = limitExceeded as Boolean,
          exceptionMessage = exceptionMessage
      )
    }
    // Some properties were absent: let the synthetic defaults constructor fill them in.
    val localConstructor: Constructor<VisualizationViewData.BulletData> = this.constructorRef
        ?: VisualizationViewData.BulletData::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            HeaderViewData::class.java, String::class.java, String::class.java, String::class.java,
            Float::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // A set bit in mask tells the defaults constructor to use the declared default for that
    // parameter instead of the passed value; the trailing null fills the marker parameter that
    // sets this constructor apart from the primary one.
    return localConstructor.newInstance(isDetail, isLoading, headerData, value, limit, label,
        percentage, percentageString, limitExceeded, exceptionMessage, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: VisualizationViewData.BulletData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in the same order as options; whether null strings appear as null or
    // are dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("isDetail")
    booleanAdapter.toJson(writer, value_.isDetail)
    writer.name("isLoading")
    booleanAdapter.toJson(writer, value_.isLoading)
    writer.name("headerData")
    headerViewDataAdapter.toJson(writer, value_.headerData)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("limit")
    nullableStringAdapter.toJson(writer, value_.limit)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("percentage")
    floatAdapter.toJson(writer, value_.percentage)
    writer.name("percentageString")
    nullableStringAdapter.toJson(writer, value_.percentageString)
    writer.name("limitExceeded")
    booleanAdapter.toJson(writer, value_.limitExceeded)
    writer.name("exceptionMessage")
    nullableStringAdapter.toJson(writer, value_.exceptionMessage)
    writer.endObject()
  }

  /**
   * 54 is the exact length of the result: 21 characters of prefix, 32 for the type name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("VisualizationViewData.BulletData").append(')')
  }
}
