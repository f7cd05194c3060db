/*
 * Converts Objective objects to and from JSON objects with five keys: "description", "name",
 * "resultQueries", "target" and "timeWindow". Nested values go to adapters for
 * ObjectiveResultQueries, TimeWindow, String and Double, all obtained from the Moshi instance.
 * fromJson tracks the keys it has seen in a five-bit mask. It builds the object through the
 * primary constructor when all five are present. When any is missing, it uses the cached synthetic
 * defaults constructor so that the missing fields keep their defaults. toJson emits the five keys
 * in the same order as options.
 */
package com.newrelic.data.homescreen.query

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
   * Positions 0 to 4 in this list select the when branches in fromJson, so any change here must
   * keep those branches and the mask bits aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "name",
      "resultQueries", "target", "timeWindow")

  /**
   * Shared by "description" and "name".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Delegates the nested resultQueries object to the ObjectiveResultQueries adapter registered
   * with Moshi.
   */
  private val nullableObjectiveResultQueriesAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries?> = moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries::class.java,
      emptySet(), "resultQueries")

  /**
   * The boxed Double type lets a JSON null for "target" be kept as null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "target")

  private val nullableTimeWindowAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow?> = moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow::class.java,
      emptySet(), "timeWindow")

  /**
   * Cached after the first lookup, so reflection runs at most once per adapter unless two threads
   * race on the first call.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective>? =
      null

  override fun toString(): String = "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective)"

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective {
    var description: String? = null
    var name: String? = null
    var resultQueries: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries? =
        null
    var target: Double? = null
    var timeWindow:
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow?
        = null
    // Bits 0 to 4 map to description, name, resultQueries, target and timeWindow, in the values 1,
    // 2, 4, 8 and 16.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys fall to -1 and are skipped whole, including any nested object or array.
      when (reader.selectName(options)) {
        0 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }

        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }

        2 -> {
          resultQueries = nullableObjectiveResultQueriesAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }

        3 -> {
          target = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }

        4 -> {
          timeWindow = nullableTimeWindowAdapter.fromJson(reader)
          mask = mask and 16.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was read. Example: only
    // "name" and "target" present gives -1 and 2.inv() and 8.inv() = 0xfffffff5, so the reflective
    // path runs and the other three fields take their defaults.
    if (mask == 0xffffffe0.toInt()) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective(
          description = description,
          name = name,
          resultQueries = resultQueries,
          target = target,
          timeWindow = timeWindow
      )
    }
    // Reads the volatile field once so one value is checked and used.
    val localConstructorRef = constructorRef
    val _constructorRef:
        Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective>
        =
        if (localConstructorRef == null) {
      // The order must match the constructor: five fields, the int mask, then the marker class.
      val constructorParams = arrayOf<Class<*>?>(
        String::class.java,
        String::class.java,
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries::class.java,
        Double::class.javaObjectType,
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective::class.java.getDeclaredConstructor(*constructorParams).also {
        constructorRef = it
      }
    } else {
      localConstructorRef
    }
    // The trailing null fills the marker parameter.
    return _constructorRef.newInstance(
        description,
        name,
        resultQueries,
        target,
        timeWindow,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective?) {
    // Callers that need to write null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nested objects are written by their own adapters between beginObject and endObject.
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
