/*
 * Maps a TimeWindow object to and from JSON, where the only property is an optional "rolling"
 * object decoded by Moshi's adapter for the Rolling type. Control runs from fromJson through a key
 * loop that fills rolling and clears bit 0 of mask0, and then to one of two constructors. The
 * ordinary one is used when the key was present; the reflected one with default handling is used
 * when it was missing, and it is cached in constructorRef. toJson mirrors this with a single
 * "rolling" entry.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class
ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Objective_TimeWindowJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow>() {
  // Index 0 from selectName means "rolling"; -1 covers every other key.
  private val options: JsonReader.Options = JsonReader.Options.of("rolling")

  // Nested Rolling objects are delegated here, so their fields are parsed by the Rolling adapter
  // while this class only sees the finished value or null.
  private val nullableRollingAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling?> =
      moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling::class.java,
      emptySet(), "rolling")

  // Holds the defaults constructor after its first reflective lookup so later parses that omit
  // "rolling" skip getDeclaredConstructor.
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow>? =
      null

  public override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow {
    var rolling: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling?
        = null
    // One bit per property, cleared when the property is read; set bits fall back to constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // Any failure inside the nested adapter propagates out of this fromJson unchanged.
          rolling = this.nullableRollingAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Keys other than "rolling" and their values are discarded.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching -2 requires the "rolling" key; its value may still be null, which is passed as is.
    if (mask0 == 0xfffffffe.toInt()) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow(
          rolling = rolling
      )
    }
    // getDeclaredConstructor needs the exact parameter list: the Rolling class, a primitive int
    // for the mask, and the marker class. A mismatch would throw NoSuchMethodException at first
    // use.
    val localConstructor = this.constructorRef
        ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow::class.java.getDeclaredConstructor(
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 is -1 here, so bit 0 tells the constructor to substitute the default for rolling and
    // ignore the null argument.
    return localConstructor.newInstance(rolling, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow?) {
    // A null TimeWindow is refused outright; only the nested rolling value may be null when
    // written.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("rolling")
    this.nullableRollingAdapter.toJson(writer, value_.rolling)
    writer.endObject()
  }

  public override fun toString(): String =
      StringTable.buildString(131, "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow)")
}
