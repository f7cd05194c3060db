/*
 * Maps CdsNrqlQueryV3.Response.Presentation to and from a JSON object of ten keys: a list of
 * thresholds, seven strings and two string lists. The three delegate adapters are created once in
 * the constructor and reused on every call. fromJson fills locals by key and clears one mask bit
 * per key seen. It then builds the object directly when all ten keys appeared, or through a cached
 * reflective default-argument constructor otherwise, so absent keys get the class's own defaults.
 * toJson writes all ten keys in the same order as the options list.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class CdsNrqlQueryV3_Response_PresentationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CdsNrqlQueryV3.Response.Presentation>() {
  /**
   * Positions 0 to 9 are the selectName results handled in fromJson and the mask bits they clear.
   * x1_axis and x_axis are separate keys at positions 5 and 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thresholds", "color", "display",
      "name", "tooltip_template", "x1_axis", "x_axis", "y_axis", "x_display_order",
      "y_display_order")

  /**
   * Threshold elements go through whatever adapter this Moshi instance supplies for that type.
   */
  private val nullableListOfThresholdAdapter:
      JsonAdapter<List<CdsNrqlQueryV3.Response.Threshold>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CdsNrqlQueryV3.Response.Threshold::class.java), emptySet(), "thresholds")

  /**
   * One adapter serves all seven string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "color")

  /**
   * x_display_order and y_display_order share this adapter.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "x_display_order")

  @Volatile
  private var constructorRef: Constructor<CdsNrqlQueryV3.Response.Presentation>? = null

  public override fun fromJson(reader: JsonReader): CdsNrqlQueryV3.Response.Presentation {
    var thresholds: List<CdsNrqlQueryV3.Response.Threshold>? = null
    var color: String? = null
    var display: String? = null
    var name: String? = null
    var tooltip_template: String? = null
    var x1_axis: String? = null
    var x_axis: String? = null
    var y_axis: String? = null
    var x_display_order: List<String?>? = null
    var y_display_order: List<String?>? = null
    // Ten low bits are in use, bit i for options index i. A key read with a null value still
    // clears its bit, so that property becomes null rather than its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> thresholds = nullableListOfThresholdAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 1.inv()
            }
        1 -> color = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 2.inv()
            }
        2 -> display = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 4.inv()
            }
        3 -> name = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 8.inv()
            }
        4 -> tooltip_template = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x10.inv()
            }
        5 -> x1_axis = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x20.inv()
            }
        6 -> x_axis = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x40.inv()
            }
        7 -> y_axis = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x80.inv()
            }
        8 -> x_display_order = nullableListOfNullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x100.inv()
            }
        9 -> y_display_order = nullableListOfNullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x200.inv()
            }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x3ff covers bits 0 to 9, so this holds only when every key appeared. Example: JSON with
    // only thresholds and name clears bits 0 and 3, leaving mask0 equal to 9.inv(). Bits 1, 2 and
    // 4 to 9 stay set, so those eight properties take their defaults below.
    if (mask0 == 0x3ff.inv()) {
      return CdsNrqlQueryV3.Response.Presentation(
        thresholds = thresholds,
        color = color,
        display = display,
        name = name,
        tooltip_template = tooltip_template,
        x1_axis = x1_axis,
        x_axis = x_axis,
        y_axis = y_axis,
        x_display_order = (x_display_order as List<String>?),
        y_display_order = (y_display_order as List<String>?)
      )
    } else {
      // The parameter types are ten in property order, with both display orders as raw List, then
      // the Int mask and the marker type. They must match Presentation's default-argument
      // constructor, or the lookup throws. The found constructor is stored in constructorRef so
      // later calls skip the lookup.
      val localConstructor: Constructor<CdsNrqlQueryV3.Response.Presentation> =
          this.constructorRef ?:
          CdsNrqlQueryV3.Response.Presentation::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        this@CdsNrqlQueryV3_Response_PresentationJsonAdapter.constructorRef = this
      }
      // Parameters with a set mask bit are replaced by their declared defaults inside the
      // constructor; the final null goes to the marker parameter.
      return localConstructor.newInstance(
          thresholds,
          color,
          display,
          name,
          tooltip_template,
          x1_axis,
          x_axis,
          y_axis,
          x_display_order,
          y_display_order,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CdsNrqlQueryV3.Response.Presentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in options order, with null values handed to the delegates. Whether
    // those appear as JSON null is up to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("thresholds")
    nullableListOfThresholdAdapter.toJson(writer, value_.thresholds)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("display")
    nullableStringAdapter.toJson(writer, value_.display)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("tooltip_template")
    nullableStringAdapter.toJson(writer, value_.tooltip_template)
    writer.name("x1_axis")
    nullableStringAdapter.toJson(writer, value_.x1_axis)
    writer.name("x_axis")
    nullableStringAdapter.toJson(writer, value_.x_axis)
    writer.name("y_axis")
    nullableStringAdapter.toJson(writer, value_.y_axis)
    writer.name("x_display_order")
    nullableListOfNullableStringAdapter.toJson(writer, value_.x_display_order)
    writer.name("y_display_order")
    nullableListOfNullableStringAdapter.toJson(writer, value_.y_display_order)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CdsNrqlQueryV3.Response.Presentation)"
}
