/*
 * Maps the Results object of the query response to and from JSON, handling its one key, entities,
 * which holds a list of Entity objects. The list adapter comes from Moshi for the parameterized
 * type List<Entity>, so each element is parsed by whatever adapter Moshi supplies for Entity. Both
 * the list and its elements may be null. fromJson tracks whether entities was present in a bit
 * mask and builds the result directly or through a cached reflective defaults constructor.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public
    class ServiceLevelQuery_Response_Data_Actor_EntitySearch_ResultsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entities")

  /**
   * Types.newParameterizedType keeps the element type that List::class.java alone would lose, so
   * Moshi can find the Entity adapter for each item.
   */
  private val nullableListOfEntityAdapter:
      JsonAdapter<List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity?>?> =
      moshi.adapter<List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity?>?>(Types.newParameterizedType(List::class.java,
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java),
      emptySet(), "entities")

  @Volatile
  private var constructorRef:
      Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results>? = null

  public override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results)") }

  public override
      fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results {
    var entities: List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity?>? = null
    // A bit stays set for each property that was absent, so its default value applies.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entities = nullableListOfEntityAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == -2) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results(
          entities = entities
      )
    }
    val localConstructor = this.constructorRef
        ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results::class.java
            .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(entities, mask, null)
  }

  public override
      fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entities")
    nullableListOfEntityAdapter.toJson(writer, value_.entities)
    writer.endObject()
  }
}
