/*
 * Reads and writes the actor object, which carries one member, entitySearch, handled by Moshi's
 * adapter for EntitySearch. A response is parsed level by level, with each adapter reading its own
 * object and handing the inner one on. Bit 0 of a mask records whether entitySearch was present.
 * That bit chooses between the direct constructor and the cached default-argument constructor.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraFilteredEntitiesQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetInfraFilteredEntitiesQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

  private val nullableEntitySearchAdapter: JsonAdapter<GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch?>
      =
      moshi.adapter(GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch::class.java,
      emptySet(), "entitySearch")

  @Volatile
  private var constructorRef: Constructor<GetInfraFilteredEntitiesQuery.Response.Data.Actor>? = null

  override
      fun fromJson(reader: JsonReader): GetInfraFilteredEntitiesQuery.Response.Data.Actor {
    // Even an explicit null for entitySearch clears bit 0, so that null is kept rather than
    // replaced by the default.
    var mask0 = -1
    var entitySearch: GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          entitySearch = nullableEntitySearchAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      GetInfraFilteredEntitiesQuery.Response.Data.Actor(
        entitySearch = entitySearch
      )
    } else {
      // The cached constructor is matched by parameter types: EntitySearch, the int mask and the
      // marker. If Actor's constructor signature changes, this lookup must still match, or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<GetInfraFilteredEntitiesQuery.Response.Data.Actor> =
          this.constructorRef ?:
          GetInfraFilteredEntitiesQuery.Response.Data.Actor::class.java.getDeclaredConstructor(GetInfraFilteredEntitiesQuery.Response.Data.Actor.EntitySearch::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          entitySearch,
          mask0,
          null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: GetInfraFilteredEntitiesQuery.Response.Data.Actor?) {
    // Null is rejected here rather than written as JSON null. A nullSafe() wrapper around this
    // adapter handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("entitySearch")
    nullableEntitySearchAdapter.toJson(writer, value_.entitySearch)

    writer.endObject()
  }

  /**
   * 71 = 21 prefix characters + 49 name characters + 1 parenthesis.
   */
  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("GetInfraFilteredEntitiesQuery.Response.Data.Actor").append(')') }
}
