/*
 * Converts ServiceLevelQuery.Response.Data.Actor to and from JSON with the single field
 * "entitySearch", delegating that field's body to the EntitySearch adapter taken from Moshi. While
 * reading, mask0 notes whether the field was present. When the field is missing, the reflective
 * defaults constructor fills in its declared default. The constructor found this way is kept for
 * reuse.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ServiceLevelQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor>() {
  /**
   * Any name other than entitySearch yields -1 from selectName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

  private val nullableEntitySearchAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch?> =
      moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch::class.java, emptySet(), "entitySearch")

  override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data.Actor {
    var entitySearch: ServiceLevelQuery.Response.Data.Actor.EntitySearch? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entitySearch = nullableEntitySearchAdapter.fromJson(reader)
          // Clearing bit 0 marks entitySearch as present, even when its value is JSON null.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names and their values are skipped together, so extra response fields do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only unknown names keeps mask0 at -1 and takes the else branch.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ServiceLevelQuery.Response.Data.Actor(
          entitySearch = entitySearch
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<ServiceLevelQuery.Response.Data.Actor> = this.constructorRef ?:
          ServiceLevelQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
          ServiceLevelQuery.Response.Data.Actor.EntitySearch::class.java,
          Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the parsed value, mask0 with bit 0 still set, and the null marker. The
      // set bit makes the constructor use entitySearch's default.
      localConstructor.newInstance(
          entitySearch,
          mask0,
          null
      )
    }
  }

  /**
   * The cached constructor is volatile so that threads sharing this adapter can see it once it is
   * set.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor>? = null

  /**
   * The name entitySearch is written even when its value is null, and a null Actor throws.
   */
  override fun toJson(writer: JsonWriter, value: ServiceLevelQuery.Response.Data.Actor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entitySearch")
    nullableEntitySearchAdapter.toJson(writer, value.entitySearch)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ServiceLevelQuery.Response.Data.Actor").append(')')
      }
}
