/*
 * Turns the Objective object to and from JSON with Moshi, covering the keys description, name,
 * resultQueries, target and timeWindow. fromJson reads each known key into a local, delegating the
 * nested resultQueries and timeWindow objects to adapters Moshi supplies for their types. It
 * clears one bit of a five-bit mask per key seen. The final mask picks either the plain
 * constructor or the Kotlin defaults constructor, which is looked up reflectively once and cached
 * in constructorRef. toJson writes all five keys in a fixed order through the same four child
 * adapters.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_ObjectiveJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective>() {
  /**
   * The option indexes 0 to 4 follow this key order and must match the when branches and the mask
   * bits in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("description", "name", "resultQueries", "target", "timeWindow")

  /**
   * Used for both description and name.
   */
  private val nullableStringAdapter: JsonAdapter<String?>

  /**
   * Moshi provides this adapter for the nested result queries type; it reads and writes that
   * object as a whole.
   */
  private val nullableObjectiveResultQueriesAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries?>

  /**
   * Boxed Double, so a missing or null target stays null rather than becoming zero.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?>

  /**
   * Handles the nested time window object, again supplied by Moshi.
   */
  private val nullableTimeWindowAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow?>

  /**
   * Caches the reflective defaults constructor after its first use; Volatile publishes the
   * reference to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective>? =
      null

  init {
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(),
        "description")
    nullableObjectiveResultQueriesAdapter = moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries::class.java, emptySet(),
        "resultQueries")
    nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "target")
    nullableTimeWindowAdapter = moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow::class.java, emptySet(),
        "timeWindow")
  }

  override fun toString(): String = buildString(120) {
    append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective)")
  }

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective {
    var description: String? = null
    var name: String? = null
    var resultQueries: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries?
        = null
    var target: Double? = null
    var timeWindow: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow?
        = null
    // Starts with all bits set. description, name, resultQueries, target and timeWindow clear bits
    // 0 to 4 in turn, and a JSON null still counts as present. A repeated key overwrites the
    // earlier value without any other effect.
    var differentiator: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = nullableStringAdapter.fromJson(reader)
          differentiator = differentiator and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          differentiator = differentiator and 0xfffffffd.toInt()
        }
        2 -> {
          resultQueries = nullableObjectiveResultQueriesAdapter.fromJson(reader)
          differentiator = differentiator and 0xfffffffb.toInt()
        }
        3 -> {
          target = nullableDoubleAdapter.fromJson(reader)
          differentiator = differentiator and 0xfffffff7.toInt()
        }
        4 -> {
          timeWindow = nullableTimeWindowAdapter.fromJson(reader)
          differentiator = differentiator and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is skipped together with its whole value, so extra fields in the
          // response are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all five keys read, the low five bits are clear, giving 0xffffffe0. If target is
    // missing, bit 3 remains set, giving 0xffffffe8, so the defaults constructor supplies target's
    // declared default.
    if (differentiator == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective(description
          = description, name = name, resultQueries = resultQueries, target = target, timeWindow =
          timeWindow)
    }
    // Not every parameter was set; use the synthetic defaults constructor
    val localConstructorRef =
        this.constructorRef ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective::class.java.getDeclaredConstructor(java.lang.String::class.java,
        java.lang.String::class.java,
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries::class.java,
        java.lang.Double::class.java,
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow::class.java,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The argument order follows the declared parameter list used in the lookup above: the five
    // values, then the mask, then null for the marker parameter. A mismatch in that list makes the
    // lookup throw NoSuchMethodException.
    return localConstructorRef.newInstance(description, name, resultQueries, target, timeWindow,
        differentiator, null)
  }

  override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective?) {
    // A null Objective cannot be written by this adapter itself; the nullSafe wrapper is the way
    // to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The five keys are written in this fixed order, whatever order they were read in. Null
    // properties pass through the nullable adapters, and the writer's serializeNulls setting
    // decides whether they appear.
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("resultQueries")
    nullableObjectiveResultQueriesAdapter.toJson(writer, value_.resultQueries)
    writer.name("target")
    nullableDoubleAdapter.toJson(writer, value_.target)
    writer.name("timeWindow")
    nullableTimeWindowAdapter.toJson(writer, value_.timeWindow)
    writer.endObject()
  }
}
