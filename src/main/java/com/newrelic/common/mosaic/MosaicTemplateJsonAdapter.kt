/*
 * Parses and writes a MosaicTemplate from a JSON object with a non-null "title" string and a
 * "widgets" list, whose items go through Moshi's MosaicWidget adapter. fromJson records in a bit
 * mask which keys were seen. If both keys were seen, it calls the constructor directly. Otherwise
 * it falls back to a cached reflective constructor that fills the gaps from the class's defaults.
 * toJson writes title and then widgets.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MosaicTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<MosaicTemplate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "widgets")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfMosaicWidgetAdapter: JsonAdapter<List<MosaicWidget>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MosaicWidget::class.java),
      emptySet(), "widgets")

  /**
   * The constructor is looked up on the first partial object and then reused. Because the field is
   * volatile, a constructor stored by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<MosaicTemplate>? = null

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(MosaicTemplate)") }

  override fun fromJson(reader: JsonReader): MosaicTemplate {
    var title: String? = null
    var widgets: List<MosaicWidget>? = null
    // The mask starts with all bits set. Bit 0 is cleared for title and bit 1 for widgets, so a
    // bit that is still set marks a parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present but holds JSON null fails here instead of falling back to the
          // default.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          widgets = listOfMosaicWidgetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "widgets", "widgets", reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys seen, -1 with bits 0 and 1 cleared is 0xfffffffc. If only title arrived,
    // mask0 is 0xfffffffe and the reflective path runs.
    if (mask0 == 0xfffffffc.toInt()) {
      // Single-call constructor
      return MosaicTemplate(
          title = title!!,
          widgets = widgets!!.toMutableList()
      )
    } else {
      // Reflection constructor
      val localConstructor: Constructor<MosaicTemplate> = this.constructorRef ?:
          MosaicTemplate::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Passing mask0 lets the constructor substitute defaults for any parameter whose bit is
      // still set. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          title,
          widgets,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MosaicTemplate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("widgets")
    listOfMosaicWidgetAdapter.toJson(writer, value.widgets)
    writer.endObject()
  }
}
