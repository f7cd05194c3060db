/*
 * Converts ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results to and from a JSON object
 * with the single field "entities", a list of Entity. It gets the list adapter from Moshi through
 * a parameterized List type. fromJson tracks in mask0 whether "entities" was read and then chooses
 * either the plain constructor or the cached synthetic defaults constructor. When the field is
 * absent, entities takes its declared default instead of null.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ServiceLevelQuery_Response_Data_Actor_EntitySearch_ResultsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results>() {
  /**
   * selectName matches "entities" as index 0, and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entities")

  /**
   * Types.newParameterizedType builds List<Entity> so that Moshi returns an adapter for the list
   * and its elements, not for a raw List.
   */
  private val nullableListOfEntityAdapter:
      JsonAdapter<List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java),
      emptySet(), "entities")

  override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results {
    var entities: List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entities = nullableListOfEntityAdapter.fromJson(reader)
          // Clears bit 0 whether the list is empty, filled or JSON null.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unknown name is skipped whole, arrays and objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"entities":[]} sets mask0 to 0xfffffffe and uses the direct call with an empty
    // list. A body without "entities" keeps -1.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results(
          entities = entities
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results> = this.constructorRef ?:
          ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 0 still set, the synthetic constructor ignores the passed null and uses the
      // default for entities. The last null is its marker argument.
      localConstructor.newInstance(
          entities,
          mask0,
          null
      )
    }
  }

  /**
   * The field is volatile so that threads see a constructor cached by another thread. A race only
   * costs a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results>?
      = null

  /**
   * The entities list may be null when written, but a null Results throws instead.
   */
  override fun toJson(writer: JsonWriter, value: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entities")
    nullableListOfEntityAdapter.toJson(writer, value.entities)
    writer.endObject()
  }

  /**
   * The capacity given to buildString only sizes the builder at the start.
   */
  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results")
      append(')') }
}
