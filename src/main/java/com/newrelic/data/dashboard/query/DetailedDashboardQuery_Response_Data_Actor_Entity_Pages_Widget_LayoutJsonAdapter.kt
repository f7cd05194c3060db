/*
 * Reads and writes Layout values, four nullable integer fields, as JSON objects. row and column
 * have defaults and clear mask0 bits when read. height and width have no bits, so when absent they
 * stay null and are passed as null to whichever constructor runs. All four fields share one Int?
 * adapter.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget.Layout
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DetailedDashboardQuery_Response_Data_Actor_Entity_Pages_Widget_LayoutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Layout>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "row",
      "column",
      "height",
      "width")

  /**
   * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null can be read
   * as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "row")

  @Volatile
  private var constructorRef: Constructor<Layout>? = null

  override fun fromJson(reader: JsonReader): Layout {
    var mask0 = -1
    var row: Int? = null
    var column: Int? = null
    var height: Int? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // row
          row = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001.inv())
        }
        1 -> {
          // column
          column = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002.inv())
        }
        // height and width clear no mask bit, so a missing one is not an error and simply stays
        // null.
        2 -> {
          // height
          height = nullableIntAdapter.fromJson(reader)
        }
        3 -> {
          // width
          width = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means row and column both appeared. A body with row, height and width but no
    // column leaves mask0 at 0xfffffffe, so the defaults constructor supplies column while height
    // and width pass through as read.
    if (mask0 == (0xfffffffc).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Layout(
        row = row,
        column = column,
        height = height,
        width = width
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Layout::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@DetailedDashboardQuery_Response_Data_Actor_Entity_Pages_Widget_LayoutJsonAdapter.constructorRef = this }
      // mask0 comes after the four values and null fills the marker slot, matching the parameter
      // types used in the lookup.
      return localConstructor.newInstance(
          row,
          column,
          height,
          width,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Layout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("row")
    nullableIntAdapter.toJson(writer, value_.row)
    writer.name("column")
    nullableIntAdapter.toJson(writer, value_.column)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.endObject()
  }

  /**
   * 91 is the exact length, seven more than the Widget adapter's 84, for .Layout.
   */
  override fun toString(): String = buildString(91) {
      append("GeneratedJsonAdapter(").append("DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget.Layout").append(')') }
}
