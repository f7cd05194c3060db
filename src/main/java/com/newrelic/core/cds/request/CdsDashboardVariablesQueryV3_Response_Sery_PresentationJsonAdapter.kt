/*
 * Converts the presentation object of a series between JSON and
 * CdsDashboardVariablesQueryV3.Response.Sery.Presentation. The object has six string fields and
 * two string lists that give the display order along each axis. fromJson records each recognised
 * key in a nullable local and skips all others. After the object closes, it builds the
 * Presentation only if all eight keys were seen with non-null values. toJson writes every field
 * back in the order of the options list, and the series adapter reaches this type through Moshi
 * for its presentation field.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class
    CdsDashboardVariablesQueryV3_Response_Sery_PresentationJsonAdapter(moshi:
    Moshi) : JsonAdapter<CdsDashboardVariablesQueryV3.Response.Sery.Presentation>() {
  // selectName gives 0 for "color" up to 7 for "y_display_order" and -1 for anything else,
  // matching the when branches below.
  private val options: JsonReader.Options = JsonReader.Options.of("color", "display", "name",
      "tooltip_template", "x_axis", "x_display_order", "y_axis", "y_display_order")

  // Serves all six string fields.
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  // Serves both x_display_order and y_display_order.
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "x_display_order")

  public override fun fromJson(reader: JsonReader):
      CdsDashboardVariablesQueryV3.Response.Sery.Presentation {
    // Each local stays null until its key is read, which is how a missing key is detected after
    // the loop.
    var color: String? = null
    var display: String? = null
    var name: String? = null
    var tooltipTemplate: String? = null
    var xAxis: String? = null
    var xDisplayOrder: List<String>? = null
    var yAxis: String? = null
    var yDisplayOrder: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key overwrites its earlier value. A JSON null for a known key throws right
      // away.
      when (reader.selectName(options)) {
        0 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        1 -> display = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display",
            "display", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> tooltipTemplate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tooltip_template", "tooltip_template", reader)
        4 -> xAxis = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x_axis", "x_axis",
            reader)
        5 -> xDisplayOrder = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("x_display_order", "x_display_order", reader)
        6 -> yAxis = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y_axis", "y_axis",
            reader)
        7 -> yDisplayOrder = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("y_display_order", "y_display_order", reader)
        -1 -> {
          // Skipping name and value keeps the reader aligned when the input carries keys this type
          // doesn't model.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The first null local in argument order causes the failure. For example, an object lacking
    // both display and x_axis reports display.
    return CdsDashboardVariablesQueryV3.Response.Sery.Presentation(
        color = color ?: throw Util.missingProperty("color", "color", reader),
        display = display ?: throw Util.missingProperty("display", "display", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        tooltip_template = tooltipTemplate ?: throw Util.missingProperty("tooltip_template",
            "tooltip_template", reader),
        x_axis = xAxis ?: throw Util.missingProperty("x_axis", "x_axis", reader),
        x_display_order = xDisplayOrder ?: throw Util.missingProperty("x_display_order",
            "x_display_order", reader),
        y_axis = yAxis ?: throw Util.missingProperty("y_axis", "y_axis", reader),
        y_display_order = yDisplayOrder ?: throw Util.missingProperty("y_display_order",
            "y_display_order", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: CdsDashboardVariablesQueryV3.Response.Sery.Presentation?): Unit {
    if (value_ == null) {
      // Null input is rejected; use nullSafe() on this adapter when JSON null must be written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed by these calls, not by the input's key order.
    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("display")
    stringAdapter.toJson(writer, value_.display)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("tooltip_template")
    stringAdapter.toJson(writer, value_.tooltip_template)
    writer.name("x_axis")
    stringAdapter.toJson(writer, value_.x_axis)
    writer.name("x_display_order")
    listOfStringAdapter.toJson(writer, value_.x_display_order)
    writer.name("y_axis")
    stringAdapter.toJson(writer, value_.y_axis)
    writer.name("y_display_order")
    listOfStringAdapter.toJson(writer, value_.y_display_order)
    writer.endObject()
  }

  public override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("CdsDashboardVariablesQueryV3.Response.Sery.Presentation")
      append(')') }
}
