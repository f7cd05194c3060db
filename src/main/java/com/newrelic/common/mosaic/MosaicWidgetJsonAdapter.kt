/*
 * Turns a JSON object into a MosaicWidget and back. It uses a string adapter for name and
 * renderer, a Map<String, Any> adapter for props and a nullable MosaicLayout adapter for layout.
 * fromJson records in mask0 which of the defaulted keys appeared and checks that props was given.
 * It then builds the widget either directly or through a cached constructor that applies the
 * defaults. toJson writes all four keys in declaration order.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MosaicWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<MosaicWidget>() {
  /**
   * The index of each name here fixes its branch in fromJson: name 0, props 1, renderer 2, layout
   * 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "props", "renderer",
      "layout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "props")

  private val nullableMosaicLayoutAdapter: JsonAdapter<MosaicLayout?> =
      moshi.adapter(MosaicLayout::class.java, emptySet(), "layout")

  /**
   * The constructor is cached after the first partial object and is only needed when a defaulted
   * key is missing.
   */
  @Volatile
  private var constructorRef: Constructor<MosaicWidget>? = null

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(MosaicWidget)") }

  override fun fromJson(reader: JsonReader): MosaicWidget {
    var name: String? = null
    var props: Map<String, Any>? = null
    var renderer: String? = null
    var layout: MosaicLayout? = null
    // Bit 0 is name, bit 2 is renderer and bit 3 is layout. props has no default, so bit 1 is
    // never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (1.inv())
        }
        // props clears no bit. If it is absent, missingProperty catches that after the loop in
        // either branch.
        1 -> props = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props",
            "props", reader)
        2 -> {
          renderer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("renderer",
              "renderer", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          layout = nullableMosaicLayoutAdapter.fromJson(reader)
          // A JSON null still clears the bit, so an explicit null counts as given rather than
          // defaulted.
          mask0 = mask0 and (8.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With name, renderer and layout all present, -1 with bits 0, 2 and 3 cleared is 0xfffffff2.
    // If only props arrived, mask0 stays -1 and the reflective path supplies "N/A", "vizco" and
    // null.
    if (mask0 == 0xfffffff2.toInt()) {
      // Single-call constructor
      return MosaicWidget(
          name = name!!,
          props = props ?: throw Util.missingProperty("props", "props", reader),
          renderer = renderer!!,
          layout = layout
      )
    } else {
      // Reflection constructor
      val localConstructor: Constructor<MosaicWidget> = this.constructorRef ?:
          MosaicWidget::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
          String::class.java, MosaicLayout::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The argument order must match the lookup above: the four fields, then the int mask, then
      // null for the marker.
      return localConstructor.newInstance(
          name,
          props ?: throw Util.missingProperty("props", "props", reader),
          renderer,
          layout,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MosaicWidget?) {
    // A null widget is an error unless the adapter is wrapped with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("props")
    mapOfStringAnyAdapter.toJson(writer, value.props)
    writer.name("renderer")
    stringAdapter.toJson(writer, value.renderer)
    writer.name("layout")
    nullableMosaicLayoutAdapter.toJson(writer, value.layout)
    writer.endObject()
  }
}
