/*
 * Reads and writes an entity's created-metadata object, a numeric timestamp plus a nested user,
 * using a two-bit mask. Each property seen clears its bit. When both were seen, the primary
 * constructor builds the result; otherwise a reflective defaults constructor, looked up once and
 * cached, fills in the missing ones.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamDetailQuery_Response_Data_Actor_EntityManagement_Entity_CreatedMetadataJsonAdapter(moshi: Moshi) :
  JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "user")

  /**
   * javaObjectType gives the boxed Long, so a JSON null is accepted. Moshi's Long adapter throws
   * on numbers that are not whole or do not fit in a long.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timestamp")

  private val nullableUserAdapter:
      JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata.User?> =
      moshi.adapter(TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata.User::class.java,
      emptySet(), "user")

  /**
   * Looked up on the first read that lacks a property and reused after that; the volatile write
   * makes it visible to other threads.
   */
  @Volatile
  private var constructorRef:
      Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata>? =
      null

  /**
   * 97 is the exact result length: 21 for the prefix, 75 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(97) {
      append("GeneratedJsonAdapter(").append("TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata").append(')')
  }

  override fun fromJson(reader: JsonReader):
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata {
    var timestamp: Long? = null
    var user: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata.User? =
        null
    // A cleared bit marks a property read from JSON; properties left set take their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Reading an explicit null still clears the bit, so null replaces the default.
          timestamp = nullableLongAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          user = nullableUserAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole unknown value, nested content included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, meaning both timestamp and user were present.
    if (mask == -4) {
      return TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata(
          timestamp = timestamp,
          user = user
      )
    }
    // Some properties are missing: use the synthetic defaults constructor.
    val localConstructor:
        Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata> =
        this.constructorRef
        ?: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata.User::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, {"timestamp": 5} leaves the mask at -2 with bit 0x2 still set, so user takes
    // its default while 5 is kept. The final null fills the marker parameter.
    return localConstructor.newInstance(
        timestamp,
        user,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.CreatedMetadata?) {
    // Refuses a null value; wrap the adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always written, in this order, whatever their values.
    writer.name("timestamp")
    nullableLongAdapter.toJson(writer, value_.timestamp)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
