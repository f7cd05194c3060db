/*
 * Maps JSON objects with the integer keys column, height, row and width to and from Layout values.
 * Every key goes through one nullable Int adapter. fromJson tracks the keys it sees in a bitmask,
 * which selects either the plain constructor or a cached reflective constructor that supplies
 * defaults for missing keys. toJson always writes the four keys in option order.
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
    DetailedEntityQuery_Response_Data_Actor_Entity_UiTemplate_Template_Page_Widget_LayoutJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Layout>() {
  // Holds the reflective defaults constructor, found on the first read that lacks a key and kept
  // for later reads.
  @Volatile
  private var constructorRef:
      Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Layout>? =
      null

  // The when branches 0 to 3 follow this order, and so do the mask bits 1, 2, 4 and 8.
  private val options: JsonReader.Options = JsonReader.Options.of("column", "height", "row", "width")

  // javaObjectType requests the boxed Integer adapter, so a JSON null decodes to a Kotlin null
  // instead of failing as a primitive int would.
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "column")

  public override
      fun
      fromJson(reader: JsonReader):
      DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Layout {
    var column: Int? = null
    var height: Int? = null
    var row: Int? = null
    var width: Int? = null
    // All bits start set. A key that appears clears its bit even when its value is null, so only
    // absent keys keep their bits.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          column = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          row = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0 to 3 cleared. For example, {"row":2,"width":4} gives -1 & ~4 & ~8 =
    // -13, which leaves bits 0 and 1 set, so column and height take the constructor defaults.
    if (mask0 == -16) {
      // Every field was present; call the primary constructor directly.
      return DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Layout(column,
          height, row, width)
    }
    // Some fields were missing; the synthetic constructor applies their defaults.
    val localConstructor:
        Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Layout> =
        this.constructorRef
        ?: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Layout::class.java
        .getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Four boxed Integer parameters come first, matching the nullable Int properties, then the
    // primitive int mask, then null for the marker parameter.
    return localConstructor.newInstance(column, height, row, width, mask0, null)
  }

  public override
      fun
      toJson(writer: JsonWriter,
      value_: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Layout?) {
    // Passing null here throws; use nullSafe() to write nullable Layout values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are always named. Null ints are emitted or dropped according to the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("column")
    nullableIntAdapter.toJson(writer, value_.column)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("row")
    nullableIntAdapter.toJson(writer, value_.row)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.endObject()
  }

  public override
      fun
      toString(): String = StringBuilders.build(107, 
      """GeneratedJsonAdapter(DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Layout)""")
}
