/*
 * Moshi reads and writes BillboardData.Value, the element type of a billboard's values list. Eight
 * of the nine properties are nullable, so fromJson accepts a JSON null for them without error;
 * only shouldShowPercent must be a non-null boolean. Each key read clears one bit of mask0. The
 * bits left set decide whether the all-argument constructor or the Kotlin defaults constructor,
 * cached in constructorRef, builds the result.
 */
package com.newrelic.core.visualization.domain

import com.newrelic.core.visualization.domain.VisualizationViewData.BillboardData
import com.newrelic.core.visualization.domain.VisualizationViewData.BillboardData.Value
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.Boolean
import kotlin.Int
import kotlin.String

class VisualizationViewData_BillboardData_ValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VisualizationViewData.BillboardData.Value>() {
  /**
   * Nine names give indexes 0 to 8 and mask bits 0 to 8. Adding a name needs a new branch, a new
   * bit, a new final mask and a new constructor parameter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "valueString", "suffix",
      "thresholdColor", "thresholdAlertLevel", "previousValue", "percentChangeString", "arrow",
      "shouldShowPercent")

  /**
   * Typed as Any, so Moshi's object adapter yields whatever the JSON holds: a string, a number as
   * Double, a boolean, a list, a map or null. value and previousValue share it.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "valueString")

  /**
   * Uses the boxed Integer class so null can be read and written; thresholdColor and arrow share
   * it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "thresholdColor")

  private val nullableThresholdAdapter: JsonAdapter<BillboardData.Threshold?> =
      moshi.adapter(VisualizationViewData.BillboardData.Threshold::class.java, emptySet(),
      "thresholdAlertLevel")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "shouldShowPercent")

  @Volatile
  private var constructorRef: Constructor<BillboardData.Value>? = null

  /**
   * 63 = 21 prefix characters + 41 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.BillboardData.Value").append(')')
  }

  public override fun fromJson(reader: JsonReader): BillboardData.Value {
    var value_: Any? = null
    var valueString: String? = null
    var suffix: String? = null
    var thresholdColor: Int? = null
    var thresholdAlertLevel: BillboardData.Threshold? = null
    var previousValue: Any? = null
    var percentChangeString: String? = null
    var arrow: Int? = null
    // This is the only primitive parameter, so it needs a non-null placeholder when its key is
    // absent.
    var shouldShowPercent: Boolean? = false
    // Example: an object holding only value and shouldShowPercent clears bits 0 and 8, leaving
    // 0xfffffefe. That is not 0xfffffe00, so the defaults constructor fills the other seven
    // properties.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // value_
          value_ = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // valueString
          valueString = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // suffix
          suffix = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // thresholdColor
          thresholdColor = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // thresholdAlertLevel
          thresholdAlertLevel = nullableThresholdAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // previousValue
          previousValue = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // percentChangeString
          percentChangeString = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // arrow
          arrow = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // shouldShowPercent
          shouldShowPercent = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("shouldShowPercent",
              "shouldShowPercent", reader)
          // This is the only branch that throws on null, since a primitive boolean parameter
          // cannot take null.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has the low nine bits clear, which happens only when all nine keys were read.
    if (mask0 == 0xfffffe00.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return Value(
        value = value_,
        valueString = valueString,
        suffix = suffix,
        thresholdColor = thresholdColor,
        thresholdAlertLevel = thresholdAlertLevel,
        previousValue = previousValue,
        percentChangeString = percentChangeString,
        arrow = arrow,
        shouldShowPercent = shouldShowPercent as Boolean
      )
    } else {
      // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VisualizationViewData.BillboardData.Value> =
          this.constructorRef ?:
          Value::class.java.getDeclaredConstructor(Any::class.java, String::class.java, String::class.java, Int::class.javaObjectType, VisualizationViewData.BillboardData.Threshold::class.java, Any::class.java, String::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then mask0 and the null marker. Moving
      // one shifts every later argument onto the wrong parameter.
      return localConstructor.newInstance(value_, valueString, suffix, thresholdColor,
          thresholdAlertLevel, previousValue, percentChangeString, arrow, shouldShowPercent, mask0,
          null)
    }
  }

  /**
   * Writes all nine keys in options order. Nulls go to the nullable adapters, and whether they
   * appear depends on the writer's null setting.
   */
  public override fun toJson(writer: JsonWriter, value_: BillboardData.Value?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableAnyAdapter.toJson(writer, value_.value)
    writer.name("valueString")
    nullableStringAdapter.toJson(writer, value_.valueString)
    writer.name("suffix")
    nullableStringAdapter.toJson(writer, value_.suffix)
    writer.name("thresholdColor")
    nullableIntAdapter.toJson(writer, value_.thresholdColor)
    writer.name("thresholdAlertLevel")
    nullableThresholdAdapter.toJson(writer, value_.thresholdAlertLevel)
    writer.name("previousValue")
    nullableAnyAdapter.toJson(writer, value_.previousValue)
    writer.name("percentChangeString")
    nullableStringAdapter.toJson(writer, value_.percentChangeString)
    writer.name("arrow")
    nullableIntAdapter.toJson(writer, value_.arrow)
    writer.name("shouldShowPercent")
    booleanAdapter.toJson(writer, value_.shouldShowPercent)
    writer.endObject()
  }
}
