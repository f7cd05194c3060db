/*
 * Converts Ownership values to and from JSON objects that hold one "id" string. fromJson skips
 * every other name and uses a one-bit mask to tell whether "id" was seen. It then calls the plain
 * constructor, or a reflective constructor (looked up once and cached) that fills the default.
 * toJson writes "id" on every call.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamDetailQuery_Response_Data_Actor_EntityManagement_Entity_OwnershipJsonAdapter(moshi: Moshi)
    : JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Ownership>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String?>

  /**
   * Volatile so a constructor stored by one thread is visible to others. It stays null until an
   * object without "id" is read.
   */
  @Volatile
  private var constructorRef:
      Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Ownership>? = null

  init {
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
  }

  override fun fromJson(reader: JsonReader):
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Ownership {
    var id: String? = null
    // Each field read clears its bit; fields left set take the constructor's defaults.
    var mask0 = -1

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"x"} clears bit 0, giving -2 and the direct call. An empty object, or one
    // with only unknown names, leaves -1.
    if (mask0 == -2) {
      return TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Ownership(
          id = id
      )
    }
    val localConstructor = this.constructorRef
        ?: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Ownership::class.java
            .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Following Kotlin's default-argument convention, the mask tells the constructor which
    // arguments to replace with defaults; here bit 0 stands for id.
    return localConstructor.newInstance(id, mask0, null)
  }

  override fun toJson(writer: JsonWriter,
      value: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Ownership?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)

    writer.endObject()
  }

  /**
   * 91 is 21 for the prefix, 69 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(91) {
      append("GeneratedJsonAdapter(").append("TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Ownership")
      append(')')
  }
}
