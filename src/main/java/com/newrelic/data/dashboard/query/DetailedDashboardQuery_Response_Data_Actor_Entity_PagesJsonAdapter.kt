/*
 * Reads and writes Entity.Pages values as JSON objects holding guid, name and widgets. guid and
 * name are optional and tracked by bits in mask0. widgets is required and never null, so it is
 * checked both when its key is read and after the object ends. The mask then selects the direct
 * constructor or the reflective defaults constructor, in the same way as the Entity adapter.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity
import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DetailedDashboardQuery_Response_Data_Actor_Entity_PagesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Entity.Pages>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "guid",
      "name",
      "widgets")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "guid")

  private val listOfWidgetAdapter: JsonAdapter<List<Widget>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Widget::class.java), emptySet(), "widgets")

  @Volatile
  private var constructorRef: Constructor<Entity.Pages>? = null

  override fun fromJson(reader: JsonReader): Entity.Pages {
    var mask0 = -1
    var guid: String? = null
    var name: String? = null
    var widgets: List<Widget>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // guid
          guid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001.inv())
        }
        1 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002.inv())
        }
        2 -> {
          // widgets
          widgets = listOfWidgetAdapter.fromJson(reader)
          // A JSON null for widgets raises unexpectedNull here. widgets has no mask bit because it
          // has no default.
          if (widgets == null) {
            throw Util.unexpectedNull("widgets", "widgets", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means guid and name were both read; widgets has no bit, so its presence is
    // checked separately by missingProperty. A body holding only widgets leaves mask0 at -1, and
    // the defaults constructor then fills in guid and name.
    if (mask0 == (0xfffffffc).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Entity.Pages(
        guid = guid,
        name = name,
        widgets = widgets ?: throw Util.missingProperty("widgets", "widgets", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Entity.Pages::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          List::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@DetailedDashboardQuery_Response_Data_Actor_Entity_PagesJsonAdapter.constructorRef = this }
      // The missing-widgets check runs on this path too, before the reflective call, so an absent
      // widgets fails the same way on either branch.
      return localConstructor.newInstance(
          guid,
          name,
          widgets ?: throw Util.missingProperty("widgets", "widgets", reader),
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Entity.Pages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("widgets")
    // widgets is always written, since its adapter and property type are non-null.
    listOfWidgetAdapter.toJson(writer, value_.widgets)
    writer.endObject()
  }

  /**
   * 77 is the exact length, since the type name is six characters longer with .Pages.
   */
  override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("DetailedDashboardQuery.Response.Data.Actor.Entity.Pages").append(')') }
}
