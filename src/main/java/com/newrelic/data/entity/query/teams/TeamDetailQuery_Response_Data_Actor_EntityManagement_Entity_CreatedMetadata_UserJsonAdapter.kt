/*
 * Converts a creating user's JSON object, an integer id and a name, to and from the User class.
 * Each name seen clears one bit of a two-bit mask. If both bits are cleared, the primary
 * constructor runs; otherwise a reflective defaults constructor, cached after its first lookup,
 * supplies defaults for what is missing.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamDetailQuery_Response_Data_Actor_EntityManagement_Entity_CreatedMetadata_UserJsonAdapter(moshi: Moshi)
    :
    JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata.User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * The boxed Int accepts JSON null. Moshi's Int adapter throws on fractional values or numbers
   * outside the Int range instead of truncating them.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * The "name" argument only labels the lookup for the String adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef:
      Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata.User>? =
      null

  /**
   * 102 is the exact result length: 21 for the prefix, 80 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(102) {
      append("GeneratedJsonAdapter(").append("TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata.User").append(')')
  }

  override fun fromJson(reader: JsonReader):
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata.User {
    var id: Int? = null
    var name: String? = null
    // A cleared bit marks a property read from JSON; properties left set take their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still counts as seen, so id becomes null rather than its
          // default.
          id = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are both cleared. For example, {"name": "a"} gives -1 and ~0x2 = -3,
    // which fails this test, so id takes its default below.
    if (mask == -4) {
      return TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata.User(
          id = id,
          name = name
      )
    }
    // Some properties are missing: use the synthetic defaults constructor.
    val localConstructor:
        Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata.User> =
        this.constructorRef
        ?: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata.User::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits select defaults; the values passed in those slots are ignored, and the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(
        id,
        name,
        mask,
        null
    )
  }

  /**
   * Throws for a null value instead of writing one. Otherwise it always writes id and then name.
   */
  override fun toJson(writer: JsonWriter,
      value_: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata.User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
