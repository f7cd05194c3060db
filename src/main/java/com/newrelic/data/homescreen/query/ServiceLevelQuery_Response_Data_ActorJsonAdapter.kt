/*
 * Converts between a JSON object and ServiceLevelQuery.Response.Data.Actor by reading and writing
 * its single entitySearch property. The nested value is handed to the adapter that the Moshi
 * instance supplies for EntitySearch. fromJson walks the object's names and records in a bit mask
 * whether entitySearch appeared. It then calls the primary constructor, or, when the key was
 * absent, a reflective constructor that takes the mask so the class's default value fills the gap.
 * That reflective constructor is looked up once and cached in constructorRef.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor>() {
  /**
   * selectName returns index 0 for entitySearch and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

  private val nullableEntitySearchAdapter:
      JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch?> =
      moshi.adapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch?>(ServiceLevelQuery.Response.Data.Actor.EntitySearch::class.java,
      emptySet(), "entitySearch")

  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor>? = null

  public override fun toString(): String =
      buildString(59) { append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor)") }

  public override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data.Actor {
    var entitySearch: ServiceLevelQuery.Response.Data.Actor.EntitySearch? = null
    // A bit stays set for each property that was absent, so its default value applies.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entitySearch = nullableEntitySearchAdapter.fromJson(reader)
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
    // -2 is -1 with bit 0 cleared, so entitySearch was present, even as JSON null, and the value
    // read is used as is; for an empty object {} the mask stays -1 and the defaults path below
    // runs.
    if (mask == -2) {
      return ServiceLevelQuery.Response.Data.Actor(
          entitySearch = entitySearch
      )
    }
    val localConstructor = this.constructorRef
        ?: ServiceLevelQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
            ServiceLevelQuery.Response.Data.Actor.EntitySearch::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(entitySearch, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ServiceLevelQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entitySearch")
    nullableEntitySearchAdapter.toJson(writer, value_.entitySearch)
    writer.endObject()
  }
}
