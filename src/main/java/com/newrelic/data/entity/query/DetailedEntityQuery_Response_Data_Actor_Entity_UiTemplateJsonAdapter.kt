/*
 * Converts a UiTemplate, which holds a single optional template, to and from JSON, handing the
 * nested object to the Template adapter obtained from Moshi. With only one property, fromJson's
 * mask has one meaningful bit. A cleared bit means the template key appeared, even with a null
 * value; a set bit means the defaults constructor supplies the property's default. Other keys are
 * skipped.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DetailedEntityQuery_Response_Data_Actor_Entity_UiTemplateJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("template")

  private val nullableTemplateAdapter:
      JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template?> =
      moshi.adapter(DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template::class.java,
      emptySet(), "template")

  @Volatile
  private var constructorRef: Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate>? =
      null

  /**
   * Expects the reader to be at the start of an object; any other token makes beginObject throw.
   */
  public override fun fromJson(reader: JsonReader):
      DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate {
    reader.beginObject()

    var template: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template? = null
    // A bit is cleared for each property read from the JSON.
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          template = nullableTemplateAdapter.fromJson(reader)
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
    // This value is reached only when template was read. An empty object {} leaves mask0 at -1 and
    // goes to the defaults constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate(
          template = template
      )
    }
    // Absent properties get their defaults through the synthetic constructor.
    val localConstructor: Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate> =
        this.constructorRef
        ?: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate::class.java.getDeclaredConstructor(
            DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The constructor lookup repeats only while constructorRef is still null. After that, every
    // object missing template reuses the stored reference.
    return localConstructor.newInstance(template, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template")
    // A null template is passed to the nullable adapter instead of being skipped, so the key
    // always reaches the writer.
    nullableTemplateAdapter.toJson(writer, value_.template)
    writer.endObject()
  }

  public override fun toString(): String =
      StringTable.buildString(79, "GeneratedJsonAdapter(DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate)")
}
