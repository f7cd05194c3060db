/*
 * Reads and writes Widget objects with the six keys configuration, id, layout, rawConfiguration,
 * title and visualization. Nested objects go to the Moshi adapters for Layout, RawConfiguration
 * and Visualization, so reading a Widget recurses through those adapters, while configuration is
 * kept as an untyped value. fromJson records which keys appeared in a six-bit mask. It uses that
 * mask to pick either the direct constructor or a cached reflective constructor that fills in
 * defaults for absent keys. toJson emits all six keys in option order.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import StringLookup.StringTable as StringBuilders

public
    class
    DetailedEntityQuery_Response_Data_Actor_Entity_UiTemplate_Template_Page_WidgetJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget>() {
  // Lazily filled with the eight-argument defaults constructor and reused across reads, so in the
  // usual case the reflective lookup runs once.
  @Volatile
  private var constructorRef:
      Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget>? =
      null

  // This order sets the indices that selectName returns: 0 for configuration through 5 for
  // visualization. It matches the when branches and the mask bits 1 through 0x20.
  private val options: JsonReader.Options = JsonReader.Options.of("configuration", "id", "layout",
      "rawConfiguration", "title", "visualization")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "configuration")

  // One String adapter serves both id and title; "id" is only the label given at lookup.
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  // The nested adapters are looked up in the initializer, so Moshi must be able to resolve an
  // adapter for each of these classes when this adapter is built.
  private val nullableLayoutAdapter:
      JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Layout?>
      = moshi.adapter(DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Layout::class.java,
      emptySet(), "layout")

  private val nullableRawConfigurationAdapter:
      JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration?>
      = moshi.adapter(DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration::class.java,
      emptySet(), "rawConfiguration")

  private val nullableVisualizationAdapter:
      JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Visualization?>
      = moshi.adapter(DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Visualization::class.java,
      emptySet(), "visualization")

  public override
      fun
      fromJson(reader: JsonReader):
      DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget {
    // Starts with all bits set. Each recognized key clears its bit, so after the loop a set bit
    // among the low six marks a key that was absent from the JSON.
    var mask0 = -1
    var configuration: Any? = null
    var id: String? = null
    var layout:
        DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Layout? =
        null
    var rawConfiguration:
        DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration?
        =
        null
    var title: String? = null
    var visualization:
        DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Visualization?
        =
        null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          configuration = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          layout = nullableLayoutAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          rawConfiguration = nullableRawConfigurationAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          // 0x10 is bit 4, the position of title in the options list.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          visualization = nullableVisualizationAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seeing all six keys clears the low six bits: -1 & ~63 = -64. If only id and title arrive,
    // the mask is -1 & ~2 & ~0x10 = -19, and the defaults path runs for the other four keys.
    if (mask0 == -64) {
      // Every field was present; call the primary constructor directly.
      return DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget(configuration,
          id, layout, rawConfiguration, title, visualization)
    }
    // Some fields were missing; the synthetic constructor applies their defaults.
    val localConstructor:
        Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget> =
        this.constructorRef
        ?: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget::class.java
        .getDeclaredConstructor(Any::class.java, String::class.java,
        DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Layout::class.java,
        DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration::class.java,
        String::class.java,
        DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Visualization::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The argument order matches the parameter list given to getDeclaredConstructor. The mask
    // tells the constructor which parameters to replace with defaults, and null fills the marker
    // parameter.
    return localConstructor.newInstance(configuration, id, layout, rawConfiguration, title,
        visualization, mask0, null)
  }

  public override
      fun
      toJson(writer: JsonWriter,
      value_: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget?) {
    // A null Widget throws instead of writing JSON null; wrapping the adapter with nullSafe()
    // handles null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nested values are written by their own adapters. The output therefore contains full layout,
    // rawConfiguration and visualization objects, or nulls, subject to the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("configuration")
    nullableAnyAdapter.toJson(writer, value_.configuration)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("layout")
    nullableLayoutAdapter.toJson(writer, value_.layout)
    writer.name("rawConfiguration")
    nullableRawConfigurationAdapter.toJson(writer, value_.rawConfiguration)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("visualization")
    nullableVisualizationAdapter.toJson(writer, value_.visualization)
    writer.endObject()
  }

  public override
      fun
      toString(): String = StringBuilders.build(100, 
      """GeneratedJsonAdapter(DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget)""")
}
