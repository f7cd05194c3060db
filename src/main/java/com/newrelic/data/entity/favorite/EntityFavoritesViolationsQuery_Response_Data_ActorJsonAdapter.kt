/*
 * Reads and writes the Actor level of the favorites-violations response, whose only field is the
 * optional "entities" list of ResponseEntity, handled by a list adapter built from Moshi. fromJson
 * records in a bit mask whether the key appeared. When it did, fromJson calls the Actor
 * constructor directly. Otherwise it looks up the constructor that accepts the mask by reflection,
 * caches it and uses it so that Actor's own default for entities applies.
 */
package com.newrelic.data.entity.favorite

import com.newrelic.core.quabedor.response.ResponseEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityFavoritesViolationsQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EntityFavoritesViolationsQuery.Response.Data.Actor>() {
  /**
   * Volatile so that a constructor cached by one thread is visible to other threads. Concurrent
   * first calls may each do the lookup and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<EntityFavoritesViolationsQuery.Response.Data.Actor>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("entities")

  private val nullableListOfResponseEntityAdapter: JsonAdapter<List<ResponseEntity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResponseEntity::class.java),
      emptySet(), "entities")

  override fun fromJson(reader: JsonReader): EntityFavoritesViolationsQuery.Response.Data.Actor {
    var entities: List<ResponseEntity>? = null
    // All bits start set, meaning every parameter takes its default. The mask stays -1 when
    // "entities" never appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entities = nullableListOfResponseEntityAdapter.fromJson(reader)
          // Bit 0 cleared: "entities" was present in the JSON.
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
    // When the key was present the mask is -2 (0xfffffffe). An explicit null for entities is then
    // passed as null rather than replaced by the default.
    if (mask0 == 0xfffffffe.toInt()) {
      return EntityFavoritesViolationsQuery.Response.Data.Actor(
          entities = entities
      )
    }
    // Missing properties fall back to the constructor's default values.
    val localConstructor = this.constructorRef
        ?: EntityFavoritesViolationsQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // A mask of -1 has bit 0 set, which tells this constructor to use Actor's default for
    // entities. The trailing null fills the marker parameter.
    return localConstructor.newInstance(entities, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: EntityFavoritesViolationsQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entities")
    nullableListOfResponseEntityAdapter.toJson(writer, value_.entities)
    writer.endObject()
  }

  override fun toString(): String = buildString(72) { append("GeneratedJsonAdapter(EntityFavoritesViolationsQuery.Response.Data.Actor)") }
}
