/*
 * Converts a Visualization to and from a JSON object whose only field is "id", using the String
 * adapter that Moshi supplies for the value. While reading, a bit mask records which fields
 * appeared. If every field appeared, the object is built with the plain constructor. Otherwise
 * Kotlin's default-arguments constructor is found by reflection and cached for later calls.
 */
package com.newrelic.core.quabedor.response

import com.newrelic.core.quabedor.response.ResponseEntity.UiTemplate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ResponseEntity_UiTemplate_Template_Page_Widget_VisualizationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UiTemplate.Template.Page.Widget.Visualization>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<UiTemplate.Template.Page.Widget.Visualization>? = null

  override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("ResponseEntity.UiTemplate.Template.Page.Widget.Visualization").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): UiTemplate.Template.Page.Widget.Visualization {
    var id: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // mask0 starts at -1, with all bits set. Clearing bit 0 marks "id" as present, so the
          // mask becomes 0xfffffffe once id is read, even when its JSON value is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The plain constructor is used only when id was present. Otherwise the defaults constructor
    // takes id from its declared default, and the bit still set tells it which parameter to
    // replace.
    if (mask0 == 0xfffffffe.toInt()) {
      return UiTemplate.Template.Page.Widget.Visualization(
          id)
    } else {
      // The looked-up constructor is kept in a volatile field. Concurrent first calls may each
      // look it up, which only repeats the same lookup.
      val localConstructor = this.constructorRef ?: UiTemplate.Template.Page.Widget.Visualization::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          id,
          mask0,
          null)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: UiTemplate.Template.Page.Widget.Visualization?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
