/*
 * Moshi turns JSON objects into BarChartItem values and back. fromJson matches each key against
 * options by index, keeps its value in a local and clears that key's bit in mask0, skipping
 * unknown keys. If all seven keys appeared it calls the all-argument constructor. Otherwise it
 * hands mask0 to the Kotlin defaults constructor, cached in constructorRef, so absent properties
 * take their declared defaults. toJson writes every property through the same sub-adapters.
 */
package com.newrelic.core.visualization.domain

import com.newrelic.core.visualization.domain.VisualizationViewData.BarChartData.BarChartItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.Boolean
import kotlin.Int
import kotlin.Number
import kotlin.String

class VisualizationViewData_BarChartData_BarChartItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VisualizationViewData.BarChartData.BarChartItem>() {
  /**
   * The position of each name is what selectName returns, so this order must match the when
   * branches in fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max", "facet", "value",
      "valueLabel", "title", "displayedFacet", "showFilter")

  private val numberAdapter: JsonAdapter<Number> = moshi.adapter(Number::class.java, emptySet(),
      "max")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "facet")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "showFilter")

  @Volatile
  private var constructorRef: Constructor<BarChartItem>? = null

  /**
   * Capacity 69 is the exact length: 21 characters of prefix, 47 of type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.BarChartData.BarChartItem").append(')')
  }

  public override fun fromJson(reader: JsonReader): BarChartItem {
    var max: Number? = null
    var facet: String? = null
    var value_: Number? = null
    var valueLabel: String? = null
    var title: String? = null
    var displayedFacet: String? = null
    // Starts as false rather than null because it may go to a primitive boolean parameter even
    // when the key is absent; its set mask bit then makes the constructor ignore it.
    var showFilter: Boolean? = false
    // All bits start set, and key i clears bit i, so a set bit means absent. Example: an object
    // with only max and facet leaves mask0 at 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // max
          max = numberAdapter.fromJson(reader) ?: throw unexpectedNull("max", "max", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // facet
          facet = stringAdapter.fromJson(reader) ?: throw unexpectedNull("facet", "facet", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // value_
          value_ = numberAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // valueLabel
          valueLabel = stringAdapter.fromJson(reader) ?: throw unexpectedNull("valueLabel",
              "valueLabel", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // title
          title = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still counts as present, so title becomes null instead of its
          // default.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // displayedFacet
          displayedFacet = stringAdapter.fromJson(reader) ?: throw unexpectedNull("displayedFacet",
              "displayedFacet", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // showFilter
          showFilter = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("showFilter",
              "showFilter", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unmatched name and skipValue drops its whole value, including
          // nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only the low seven bits clear, which happens only when all seven keys were
    // read.
    if (mask0 == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return BarChartItem(
        max = max as Number,
        facet = facet as String,
        value = value_ as Number,
        valueLabel = valueLabel as String,
        title = title,
        displayedFacet = displayedFacet as String,
        showFilter = showFilter as Boolean
      )
    } else {
      // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VisualizationViewData.BarChartData.BarChartItem> =
          this.constructorRef ?:
          BarChartItem::class.java.getDeclaredConstructor(Number::class.java, String::class.java,
          Number::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The trailing null fills the marker parameter; arguments for absent properties are
      // placeholders that the constructor replaces with defaults.
      return localConstructor.newInstance(max, facet, value_, valueLabel, title, displayedFacet,
          showFilter, mask0, null)
    }
  }

  /**
   * Writes the seven properties in options order; a null title is passed to the nullable adapter,
   * and whether it appears depends on the writer's null setting.
   */
  public override fun toJson(writer: JsonWriter, value_: BarChartItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max")
    numberAdapter.toJson(writer, value_.max)
    writer.name("facet")
    stringAdapter.toJson(writer, value_.facet)
    writer.name("value")
    numberAdapter.toJson(writer, value_.value)
    writer.name("valueLabel")
    stringAdapter.toJson(writer, value_.valueLabel)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("displayedFacet")
    stringAdapter.toJson(writer, value_.displayedFacet)
    writer.name("showFilter")
    booleanAdapter.toJson(writer, value_.showFilter)
    writer.endObject()
  }
}
