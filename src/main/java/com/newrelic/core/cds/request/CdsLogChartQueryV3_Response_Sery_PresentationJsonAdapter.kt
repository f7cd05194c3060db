/*
 * Maps the JSON object that describes how a Sery is drawn onto Sery.Presentation, with six string
 * keys and two string-list keys, all required and non-null. A single pass over the object stores
 * each value by its options index, ignores unknown names and throws on explicit nulls. Missing
 * keys are caught only after the object is closed, and toJson writes the eight keys back in the
 * same order as the options table.
 */
package com.newrelic.core.cds.request

import com.newrelic.core.cds.request.CdsLogChartQueryV3.Response.Sery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CdsLogChartQueryV3_Response_Sery_PresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Sery.Presentation>() {
  /**
   * Index n in this list is case n below; x_display_order and y_display_order sit at 5 and 7 and
   * are the only keys whose values are lists.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("color", "display", "name", "tooltip_template", "x_axis",
      "x_display_order", "y_axis", "y_display_order")

  /**
   * One string adapter serves all six string keys; the "color" passed here is only a label for
   * lookup failures.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  /**
   * Serves both x_display_order and y_display_order, each read as a JSON array of strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "x_display_order")

  override fun fromJson(reader: JsonReader): Sery.Presentation {
    var color: String? = null
    var display: String? = null
    var name: String? = null
    var tooltip_template: String? = null
    var x_axis: String? = null
    var x_display_order: List<String>? = null
    var y_axis: String? = null
    var y_display_order: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, which sends it to the skip branch.
      when (reader.selectName(options)) {
        0 -> {
          color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
              reader)
        }

        1 -> {
          display = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display",
              "display", reader)
        }

        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }

        3 -> {
          // A tooltip_template that is present but null fails here with unexpectedNull, a
          // different error from the later missingProperty raised for an absent key.
          tooltip_template = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tooltip_template", "tooltip_template", reader)
        }

        4 -> {
          x_axis = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x_axis", "x_axis",
              reader)
        }

        5 -> {
          x_display_order = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("x_display_order", "x_display_order", reader)
        }

        6 -> {
          y_axis = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y_axis", "y_axis",
              reader)
        }

        7 -> {
          y_display_order = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("y_display_order", "y_display_order", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value after an unknown name may be any JSON type, and skipValue discards all of
          // it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with every key except y_display_order gets this far and then throws
    // missingProperty for y_display_order, the last argument checked.
    return Sery.Presentation(
        color = color ?: throw Util.missingProperty("color", "color", reader),
        display = display ?: throw Util.missingProperty("display", "display", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        tooltip_template = tooltip_template ?: throw Util.missingProperty("tooltip_template",
            "tooltip_template", reader),
        x_axis = x_axis ?: throw Util.missingProperty("x_axis", "x_axis", reader),
        x_display_order = x_display_order ?: throw Util.missingProperty("x_display_order",
            "x_display_order", reader),
        y_axis = y_axis ?: throw Util.missingProperty("y_axis", "y_axis", reader),
        y_display_order = y_display_order ?: throw Util.missingProperty("y_display_order",
            "y_display_order", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Sery.Presentation?) {
    // A null Presentation has to go through a nullSafe() wrapper, because this method never writes
    // a JSON null itself.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("display")
    stringAdapter.toJson(writer, value.display)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("tooltip_template")
    stringAdapter.toJson(writer, value.tooltip_template)
    writer.name("x_axis")
    stringAdapter.toJson(writer, value.x_axis)
    writer.name("x_display_order")
    listOfStringAdapter.toJson(writer, value.x_display_order)
    writer.name("y_axis")
    stringAdapter.toJson(writer, value.y_axis)
    writer.name("y_display_order")
    listOfStringAdapter.toJson(writer, value.y_display_order)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(${"CdsLogChartQueryV3.Response.Sery.Presentation"})"
}
