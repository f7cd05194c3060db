/*
 * Converts the TimeWindow type to and from a JSON object whose only known field, "rolling", is a
 * nested Rolling object. That object's parsing and writing is delegated to an adapter obtained
 * from moshi at construction. fromJson clears a mask bit when it reads "rolling" and skips every
 * other name. The final mask selects either the direct constructor or a cached reflective
 * constructor that fills in the class default for a missing "rolling". toJson writes the "rolling"
 * name on every call.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Objective_TimeWindowJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow>() {
  /**
   * Lazily cached defaults constructor with signature (Rolling, int mask, marker). It is volatile
   * so a reference stored by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef:
      Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow>? =
      null

  private val options: JsonReader.Options = JsonReader.Options.of("rolling")

  /**
   * Resolved from moshi once per adapter instance rather than per call. Its null handling decides
   * what a JSON null under "rolling" becomes.
   */
  private val nullableRollingAdapter:
      JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling?>
      = moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling::class.java,
      emptySet(), "rolling")

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow {
    reader.beginObject()
    var rolling:
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling?
            = null
    // Bits are cleared for each property read; the others keep their default values.
    var mask = -1
    while (reader.hasNext()) {
      // Only index 0 ("rolling") is known; -1 covers every other name, whose value is skipped
      // whole, including nested objects or arrays.
      when (reader.selectName(options)) {
        0 -> {
          rolling = nullableRollingAdapter.fromJson(reader)
          // Clearing bit 0 marks "rolling" as present, whether the value read was an object or
          // null.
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
    // -2 means bit 0 was cleared, so every constructor argument came from the JSON and no defaults
    // are needed.
    if (mask == -2) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow(
          rolling = rolling
      )
    }
    val localConstructor:
        Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow> =
        this.constructorRef
            ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow::class.java
                .getDeclaredConstructor(
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
    // Reached only when "rolling" was missing, for example for {} or {"other":1}. The mask is then
    // -1, and its set bit 0 makes the constructor apply the default for rolling.
    return localConstructor.newInstance(rolling, mask, null)
  }

  override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rolling")
    nullableRollingAdapter.toJson(writer, value_.rolling)
    writer.endObject()
  }

  override fun toString(): String = StringTable.build(131,"GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow)")
}
