/*
 * Converts a UiTemplate.Template with six properties to and from a JSON object. accountId and name
 * go through one String adapter, and description, guid and permissions share one adapter for Any,
 * so their JSON is kept as Moshi's untyped reading returns it. pages is read as a list of Page
 * objects through a list adapter. fromJson gives each of the six keys one bit of mask0, builds
 * directly when all six appear and otherwise uses the reflective defaults constructor cached in
 * constructorRef. toJson writes the keys in the same order as options.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DetailedEntityQuery_Response_Data_Actor_Entity_UiTemplate_TemplateJsonAdapter(moshi:
    Moshi) : JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template>() {
  /**
   * Positions here fix both the when branch and the bit, from accountId at 0 to permissions at 5.
   * Inserting a key means shifting every later branch, every bit constant and the full-mask value
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "description", "guid",
      "name", "pages", "permissions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountId")

  /**
   * Moshi's untyped adapter returns JSON objects as maps, arrays as lists and numbers as Double,
   * so callers must cast the values of description, guid and permissions.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "description")

  private val nullableListOfNullablePageAdapter:
      JsonAdapter<List<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page::class.java),
      emptySet(), "pages")

  @Volatile
  private var constructorRef:
      Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template>? = null

  public override fun fromJson(reader: JsonReader):
      DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template {
    reader.beginObject()

    var accountId: String? = null
    var description: Any? = null
    var guid: Any? = null
    var name: String? = null
    var pages: List<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page?>? =
        null
    var permissions: Any? = null
    // A bit is cleared for each property read from the JSON.
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          guid = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // Bit 4 is cleared with 0xffffffef and bit 5 with 0xffffffdf; each branch clears only its
        // own bit.
        4 -> {
          pages = nullableListOfNullablePageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          permissions = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Six cleared bits give 0xffffffc0. For example, an object with only guid and pages clears
    // bits 2 and 4, giving 0xffffffeb, so the other four properties take their defaults.
    if (mask0 == 0xffffffc0.toInt()) {
      return DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template(
          accountId = accountId,
          description = description,
          guid = guid,
          name = name,
          pages = pages,
          permissions = permissions
      )
    }
    // Absent properties get their defaults through the synthetic constructor.
    val localConstructor: Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template> =
        this.constructorRef
        ?: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template::class.java.getDeclaredConstructor(
            String::class.java, Any::class.java, Any::class.java, String::class.java,
            List::class.java, Any::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Arguments follow property order, then the mask and a null marker. The parameter types given
    // to getDeclaredConstructor above must match this order, or the lookup throws
    // NoSuchMethodException.
    return localConstructor.newInstance(accountId, description, guid, name, pages, permissions,
        mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    nullableStringAdapter.toJson(writer, value_.accountId)
    writer.name("description")
    nullableAnyAdapter.toJson(writer, value_.description)
    writer.name("guid")
    nullableAnyAdapter.toJson(writer, value_.guid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("pages")
    // pages is written through the list adapter, which hands each element to the Page adapter that
    // Moshi supplies.
    nullableListOfNullablePageAdapter.toJson(writer, value_.pages)
    writer.name("permissions")
    nullableAnyAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }

  public override fun toString(): String =
      StringTable.buildString(88, "GeneratedJsonAdapter(DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template)")
}
