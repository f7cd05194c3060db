/*
 * Converts JSON objects to and from Page values with Moshi, covering the keys description, guid,
 * name and widgets. fromJson matches each key against a fixed options table, decodes its value
 * with a delegate adapter for that type, and clears one bit of a mask for each key it sees. The
 * mask then chooses between the direct constructor and a defaults constructor found by reflection
 * and cached in a volatile field. toJson writes the four keys in a fixed order with the same
 * delegates, so both directions depend on the adapters built from the supplied Moshi instance at
 * construction.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import StringLookup.StringTable as StringBuilders

public class DetailedEntityQuery_Response_Data_Actor_Entity_UiTemplate_Template_PageJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page>() {
  /**
   * Holds the defaults constructor, looked up on the first read that lacks a key. Concurrent first
   * reads may each look it up and store it, and either result serves.
   */
  @Volatile
  private var constructorRef:
      Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page>? = null

  /**
   * selectName returns a key's position in this list, so the when branches 0 to 3 and the mask
   * bits must stay in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "guid", "name",
      "widgets")

  /**
   * Shared by description and guid. Untyped values come back as Moshi's standard maps, lists,
   * strings, doubles or booleans.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfNullableWidgetAdapter:
      JsonAdapter<List<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget?>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget::class.java),
      emptySet(), "widgets")

  public override fun fromJson(reader: JsonReader):
      DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page {
    var description: Any? = null
    var guid: Any? = null
    var name: String? = null
    var widgets:
        List<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget?>? =
        null
    // All 32 bits start set. Bit n is cleared when the n-th option key appears, even if its value
    // is JSON null, so a bit still set means the key was absent. A repeated key clears the same
    // bit again, and its last value wins.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          guid = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          widgets = nullableListOfNullableWidgetAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next hasNext and selectName calls
          // would read out of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all four keys seen, the low four bits are clear: -1 and not 15 gives -16. If only guid
    // and name are present, the mask is -1 & ~2 & ~4 = -7, and the defaults path below runs.
    if (mask0 == -16) {
      // Every field was present; call the primary constructor directly.
      return DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page(description, guid,
          name, widgets)
    }
    // Some fields were missing; the synthetic constructor applies their defaults.
    val localConstructor:
        Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page> =
        this.constructorRef
        ?: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page::class.java
        .getDeclaredConstructor(Any::class.java, Any::class.java, String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The mask goes in as the Kotlin defaults bitmask. For -7, bits 1 and 8 are set, so the
    // constructor uses its own defaults for description and widgets. The trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(description, guid, name, widgets, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page?) {
    // A null Page is rejected here rather than written as JSON null; callers wrap the adapter with
    // nullSafe() for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written, including null values. Whether those nulls reach the output depends on
    // the writer's serializeNulls setting.
    writer.name("description")
    nullableAnyAdapter.toJson(writer, value_.description)
    writer.name("guid")
    nullableAnyAdapter.toJson(writer, value_.guid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("widgets")
    nullableListOfNullableWidgetAdapter.toJson(writer, value_.widgets)
    writer.endObject()
  }

  public override fun toString(): String = StringBuilders.build(93, 
      """GeneratedJsonAdapter(DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page)""")
}
