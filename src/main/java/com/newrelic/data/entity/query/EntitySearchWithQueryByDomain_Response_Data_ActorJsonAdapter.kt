/*
 * Reads and writes EntitySearchWithQueryByDomain.Response.Data.Actor as a JSON object with one
 * key, "entitySearch", whose value passes through Moshi's adapter for EntitySearch. fromJson
 * clears a mask bit when the key appears and calls the ordinary constructor only if it did.
 * Otherwise it passes the mask to a reflected default-filling constructor, looked up once and
 * cached in constructorRef. toJson always emits the key, so a read followed by a write yields the
 * same shape.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EntitySearchWithQueryByDomain_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntitySearchWithQueryByDomain.Response.Data.Actor>() {
  /**
   * Position 0 of these options is the only match fromJson handles; selectName gives -1 for
   * everything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

  private val nullableEntitySearchAdapter:
      JsonAdapter<EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch?> =
      moshi.adapter(EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch::class.java,
      emptySet(), "entitySearch")

  /**
   * Shared across calls to avoid repeating getDeclaredConstructor; concurrent first lookups each
   * store an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<EntitySearchWithQueryByDomain.Response.Data.Actor>? = null

  public override
      fun fromJson(reader: JsonReader): EntitySearchWithQueryByDomain.Response.Data.Actor {
    var entitySearch: EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch? = null
    // A bit is cleared for every property read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are dropped: the unmatched name is still pending after selectName, so both
      // skipName and skipValue are needed.
      when (reader.selectName(options)) {
        0 -> {
          entitySearch = nullableEntitySearchAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"entitySearch": {...}} clears bit 0, giving 0xfffffffe and the direct constructor;
    // {} leaves mask0 at -1, so entitySearch takes its declared default via the reflected
    // constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return EntitySearchWithQueryByDomain.Response.Data.Actor(
          entitySearch = entitySearch
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor
      val localConstructor: Constructor<EntitySearchWithQueryByDomain.Response.Data.Actor> =
          this.constructorRef ?: EntitySearchWithQueryByDomain.Response.Data.Actor::class.java.getDeclaredConstructor(
              EntitySearchWithQueryByDomain.Response.Data.Actor.EntitySearch::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(entitySearch, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: EntitySearchWithQueryByDomain.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is always written; whether a null entitySearch then appears as null or is dropped
    // depends on the writer's serializeNulls setting.
    writer.name("entitySearch")
    nullableEntitySearchAdapter.toJson(writer, value_.entitySearch)
    writer.endObject()
  }

  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("EntitySearchWithQueryByDomain.Response.Data.Actor").append(
      ")") }
}
