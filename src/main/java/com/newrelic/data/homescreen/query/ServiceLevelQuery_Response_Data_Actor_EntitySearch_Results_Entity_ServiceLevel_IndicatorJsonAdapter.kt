/*
 * Converts Indicator values to and from JSON objects with Moshi. fromJson walks the object's
 * names, hands each value to the adapter for that property's type, and records in a bitmask which
 * of the nine properties appeared. A complete object is built with the plain constructor.
 * Otherwise a reflected constructor that fills in defaults is looked up once, cached in
 * constructorRef and reused on later calls. toJson writes all nine names back in a fixed order.
 */
package com.newrelic.data.homescreen.query

import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_IndicatorJsonAdapter(moshi: Moshi) : JsonAdapter<Indicator>() {
  /**
   * The name order here sets the index that selectName returns, and that index picks the when
   * branch and the mask bit; reordering one without the others would put values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "description",
      "entityGuid", "events", "guid", "id", "name", "objectives", "resultQueries")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "createdAt")

  /**
   * This one string adapter serves description, entityGuid, guid, id and name alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableEventsAdapter: JsonAdapter<Events?> = moshi.adapter(Events::class.java,
      emptySet(), "events")

  /**
   * Objectives are read through a parameterized List<Objective> type, so Moshi resolves a list
   * adapter whose elements go through the adapter for Objective.
   */
  private val nullableListOfObjectiveAdapter: JsonAdapter<List<Objective>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Objective::class.java), emptySet(),
      "objectives")

  private val nullableResultQueriesAdapter: JsonAdapter<ResultQueries?> =
      moshi.adapter(ResultQueries::class.java, emptySet(), "resultQueries")

  @Volatile
  private var constructorRef: Constructor<Indicator>? = null

  override fun fromJson(reader: JsonReader): Indicator {
    // Each property read clears its bit; any bit left set means that property takes its default.
    var mask0 = -1
    var createdAt: Long? = null
    var description: String? = null
    var entityGuid: String? = null
    var events: Events? = null
    var guid: String? = null
    var id: String? = null
    var name: String? = null
    var objectives: List<Objective>? = null
    var resultQueries: ResultQueries? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Yields the position of a matched name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableLongAdapter.fromJson(reader)
          // A key present with a JSON null still clears its bit, so an explicit null stays null
          // instead of taking the default; a repeated key overwrites the earlier value.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          entityGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          events = nullableEventsAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          objectives = nullableListOfObjectiveAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          resultQueries = nullableResultQueriesAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -512 is -1 with the low nine bits cleared, so it holds only when all nine keys appeared.
    // Example: an object with just createdAt and name gives -1 and ~0x1 and ~0x40 = -66, which
    // falls through to the defaults constructor.
    if (mask0 == -512) {
      return Indicator(
          createdAt = createdAt,
          description = description,
          entityGuid = entityGuid,
          events = events,
          guid = guid,
          id = id,
          name = name,
          objectives = objectives,
          resultQueries = resultQueries
      )
    }
    // Some properties were absent: use the synthetic constructor that fills in defaults.
    val localConstructor: Constructor<Indicator> = this.constructorRef
        ?: Indicator::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            String::class.java, String::class.java, Events::class.java, String::class.java,
            String::class.java, String::class.java, List::class.java, ResultQueries::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The bits still set in mask0 tell the constructor which arguments to replace with their
    // defaults; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        createdAt,
        description,
        entityGuid,
        events,
        guid,
        id,
        name,
        objectives,
        resultQueries,
        mask0,
        null
    )
  }

  /**
   * Null properties are written too; whether they appear as null or are dropped depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Indicator?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableLongAdapter.toJson(writer, value_.createdAt)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("entityGuid")
    nullableStringAdapter.toJson(writer, value_.entityGuid)
    writer.name("events")
    nullableEventsAdapter.toJson(writer, value_.events)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("objectives")
    nullableListOfObjectiveAdapter.toJson(writer, value_.objectives)
    writer.name("resultQueries")
    nullableResultQueriesAdapter.toJson(writer, value_.resultQueries)
    writer.endObject()
  }

  /**
   * The capacity 110 is the exact length: 21 characters of prefix, 88 of type name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(110) {
      append("GeneratedJsonAdapter(").append("ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator").append(')') }
}
