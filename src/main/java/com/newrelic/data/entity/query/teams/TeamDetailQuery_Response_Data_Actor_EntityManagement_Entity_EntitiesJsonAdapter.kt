/*
 * Converts an entity's entities object, a search-query string and an untyped list under the JSON
 * name "static", to and from the Entities class. Each of the two names clears one mask bit when
 * read. Both seen leads to the primary constructor; otherwise the cached reflective defaults
 * constructor fills in the missing one.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamDetailQuery_Response_Data_Actor_EntityManagement_Entity_EntitiesJsonAdapter(moshi: Moshi) :
  JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entitySearchQuery", "static")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "entitySearchQuery")

  /**
   * With Any as the element type, Moshi builds each element in its generic form: objects become
   * maps, arrays become lists and numbers become Double. A JSON 3 therefore reads back as 3.0.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "static")

  /**
   * Looked up on the first incomplete read, then reused; volatile so other threads see the stored
   * value.
   */
  @Volatile
  private var constructorRef:
      Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities>? = null

  /**
   * 90 is the exact result length: 21 for the prefix, 68 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(90) {
      append("GeneratedJsonAdapter(").append("TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities").append(')')
  }

  override fun fromJson(reader: JsonReader):
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities {
    var entitySearchQuery: String? = null
    var static: List<Any>? = null
    // A cleared bit marks a property read from JSON; properties left set take their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entitySearchQuery = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          // A JSON null for "static" clears the bit too, so the result holds null, not the
          // default.
          static = nullableListOfAnyAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with both bits cleared, so both keys were present.
    if (mask == -4) {
      return TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities(
          entitySearchQuery = entitySearchQuery,
          static = static
      )
    }
    // Some properties are missing: use the synthetic defaults constructor.
    val localConstructor:
        Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities> =
        this.constructorRef
        ?: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, JSON with only entitySearchQuery leaves the mask at -2. Bit 0x2 is still set,
    // so static takes its default, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        entitySearchQuery,
        static,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Entities?) {
    // Null values are refused here; a nullSafe() wrapper must handle them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entitySearchQuery")
    nullableStringAdapter.toJson(writer, value_.entitySearchQuery)
    writer.name("static")
    // Writing a List<Any> chooses each element's adapter from its runtime class, so every element
    // must be a type the Moshi instance can write.
    nullableListOfAnyAdapter.toJson(writer, value_.static)
    writer.endObject()
  }
}
