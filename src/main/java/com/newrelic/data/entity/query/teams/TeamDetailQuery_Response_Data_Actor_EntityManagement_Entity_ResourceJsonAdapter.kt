/*
 * Reads and writes Resource values as JSON objects with the string names "content", "title" and
 * "type". A single string adapter, fetched once in init, decodes and encodes all three. fromJson
 * collects the names in any order, keeping a three-bit mask of which appeared, then calls the
 * plain constructor or a cached reflective one that fills defaults. toJson writes the names in
 * options order.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamDetailQuery_Response_Data_Actor_EntityManagement_Entity_ResourceJsonAdapter(moshi: Moshi)
    : JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Resource>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content", "title", "type")

  private val nullableStringAdapter: JsonAdapter<String?>

  @Volatile
  private var constructorRef:
      Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Resource>? = null

  init {
    // Though labeled "content", this adapter also serves title and type.
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "content")
  }

  override fun fromJson(reader: JsonReader):
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Resource {
    var content: String? = null
    var title: String? = null
    var type: String? = null
    // Each field read clears its bit; fields left set take the constructor's defaults.
    var mask0 = -1

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }

        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all three names clears bits 0 to 2 of -1, which gives -8. With title absent the mask
    // is -6, so the reflective constructor gives title its default.
    if (mask0 == -8) {
      return TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Resource(
          content = content,
          title = title,
          type = type
      )
    }
    // Three String parameters in field order, then the int mask and the marker class; this order
    // must match the newInstance arguments below.
    val localConstructor = this.constructorRef
        ?: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Resource::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(content, title, type, mask0, null)
  }

  override fun toJson(writer: JsonWriter,
      value: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Resource?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is always content, title, type, whatever order the input had.
    writer.beginObject()
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)

    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)

    writer.endObject()
  }

  /**
   * 90 is 21 for the prefix, 68 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(90) {
      append("GeneratedJsonAdapter(").append("TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Resource")
      append(')')
  }
}
