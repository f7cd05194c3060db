/*
 * Converts JSON objects holding a single nrqlQueries list to and from RawConfiguration values.
 * Each list element is read and written by the adapter Moshi supplies for the parameterized List
 * type, and elements may be null. With only one key, fromJson sets the mask outright instead of
 * clearing bits. It then chooses between the direct constructor and a cached defaults constructor.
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

public
    class
    DetailedEntityQuery_Response_Data_Actor_Entity_UiTemplate_Template_Page_Widget_RawConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration>() {
  // Holds the defaults constructor, found reflectively only when a read lacks nrqlQueries and then
  // reused.
  @Volatile
  private var constructorRef:
      Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration>? =
      null

  private val options: JsonReader.Options = JsonReader.Options.of("nrqlQueries")

  // Types.newParameterizedType builds List<NrqlQuery> so that Moshi picks its collection adapter
  // with the matching element adapter; the declared type also allows the list itself to be null.
  private val nullableListOfNullableNrqlQueryAdapter:
      JsonAdapter<List<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery?>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery::class.java),
      emptySet(), "nrqlQueries")

  public override
      fun
      fromJson(reader: JsonReader):
      DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration {
    var nrqlQueries:
        List<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery?>?
        =
        null
    // Stays -1 unless the nrqlQueries key appears.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrqlQueries = nullableListOfNullableNrqlQueryAdapter.fromJson(reader)
          // Assigning -2 directly equals -1 & ~1, which clears bit 0. A repeated key simply
          // assigns it again, and the last list read wins.
          mask0 = -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means the key was present, even with a JSON null value. For an empty object {}, the mask
    // stays -1 and the defaults path runs, so nrqlQueries gets the constructor's default instead
    // of the null held here.
    if (mask0 == -2) {
      // The field was present; call the primary constructor directly.
      return DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration(nrqlQueries)
    }
    // The field was missing; the synthetic constructor applies its default.
    val localConstructor:
        Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration> =
        this.constructorRef
        ?: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration::class.java
        .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Mask -1 has bit 0 set, which tells the constructor to ignore the passed null and use its
    // default for nrqlQueries; the final null fills the marker parameter.
    return localConstructor.newInstance(nrqlQueries, mask0, null)
  }

  public override
      fun
      toJson(writer: JsonWriter,
      value_: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration?) {
    // A null RawConfiguration throws here; nullSafe() is needed to write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key is always written, and a null list is emitted or dropped according to the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("nrqlQueries")
    nullableListOfNullableNrqlQueryAdapter.toJson(writer, value_.nrqlQueries)
    writer.endObject()
  }

  public override
      fun
      toString(): String = StringBuilders.build(117, 
      """GeneratedJsonAdapter(DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration)""")
}
