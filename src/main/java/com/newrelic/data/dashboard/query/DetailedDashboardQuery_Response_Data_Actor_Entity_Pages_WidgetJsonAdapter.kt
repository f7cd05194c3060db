/*
 * Reads and writes Widget values as JSON objects with six keys. Five keys are optional and clear
 * bits in mask0 when read. id is required and non-null, so it has no bit; it is checked for null
 * as it is read and for absence after the object ends. linkedEntities is read as a list of Entity,
 * so a widget can hold entities whose pages hold further widgets. The mask then picks the plain
 * constructor or the reflective defaults constructor, which is cached in constructorRef.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity
import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget
import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget.Layout
import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget.Visualization
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DetailedDashboardQuery_Response_Data_Actor_Entity_Pages_WidgetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Widget>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "rawConfiguration",
      "linkedEntities",
      "visualization",
      "id",
      "layout",
      "title")

  /**
   * Values in rawConfiguration go through Moshi's adapter for Any, which yields maps, lists,
   * strings, doubles, booleans or null, so JSON integers come back as Double.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "rawConfiguration")

  private val nullableListOfEntityAdapter:
      JsonAdapter<List<Entity>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Entity::class.java), emptySet(), "linkedEntities")

  private val nullableVisualizationAdapter: JsonAdapter<Visualization?> =
      moshi.adapter(Visualization::class.java, emptySet(), "visualization")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableLayoutAdapter: JsonAdapter<Layout?> =
      moshi.adapter(Layout::class.java, emptySet(), "layout")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<Widget>? = null

  override fun fromJson(reader: JsonReader): Widget {
    var mask0 = -1
    var rawConfiguration: Map<String, Any?>? = null
    var linkedEntities: List<Entity>? = null
    var visualization: Visualization? = null
    var id: String? = null
    var layout: Layout? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // rawConfiguration
          rawConfiguration = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001.inv())
        }
        1 -> {
          // linkedEntities
          linkedEntities = nullableListOfEntityAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002.inv())
        }
        2 -> {
          // visualization
          visualization = nullableVisualizationAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004.inv())
        }
        3 -> {
          // id
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        4 -> {
          // layout
          layout = nullableLayoutAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010.inv())
        }
        5 -> {
          // title
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000020.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc8 has bits 0, 1, 2, 4 and 5 clear, one for each of the five optional keys. Bit 3
    // stays set because id never clears it. If a widget lacks only title, mask0 is 0xffffffe8 and
    // the defaults constructor supplies title.
    if (mask0 == (0xffffffc8).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Widget(
        rawConfiguration = rawConfiguration,
        linkedEntities = linkedEntities,
        visualization = visualization,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        layout = layout,
        title = title
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Widget::class.java.getDeclaredConstructor(
          Map::class.java,
          List::class.java,
          Visualization::class.java,
          String::class.java,
          Layout::class.java,
          String::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@DetailedDashboardQuery_Response_Data_Actor_Entity_Pages_WidgetJsonAdapter.constructorRef = this }
      // Arguments follow the parameter types passed to getDeclaredConstructor; any change in order
      // or count would fail at lookup or at the call.
      return localConstructor.newInstance(
          rawConfiguration,
          linkedEntities,
          visualization,
          id ?: throw Util.missingProperty("id", "id", reader),
          layout,
          title,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Widget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in the order of options, whatever order they arrived in. Null
    // optional values are handed to their adapters rather than skipped here.
    writer.beginObject()
    writer.name("rawConfiguration")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.rawConfiguration)
    writer.name("linkedEntities")
    nullableListOfEntityAdapter.toJson(writer, value_.linkedEntities)
    writer.name("visualization")
    nullableVisualizationAdapter.toJson(writer, value_.visualization)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("layout")
    nullableLayoutAdapter.toJson(writer, value_.layout)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * 84 is the exact length, seven more than the Pages adapter's name, for .Widget.
   */
  override fun toString(): String = buildString(84) {
      append("GeneratedJsonAdapter(").append("DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget").append(')') }
}
