/*
 * Converts one ObjectiveResultQueries value to and from JSON through Moshi, handling its single
 * optional "attainment" property by handing the nested object to the adapter Moshi supplies for
 * the Attainment type. fromJson reads the object key by key and records in mask0 whether
 * "attainment" appeared. It then calls either the primary constructor or, when the key was absent,
 * the Kotlin defaults constructor found by reflection and cached in constructorRef. toJson writes
 * the same single key back.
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
ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Objective_ObjectiveResultQueriesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries>() {
  // Precomputed key list for selectName: "attainment" matches as index 0, and every other key
  // comes back as -1.
  private val options: JsonReader.Options = JsonReader.Options.of("attainment")

  // Fetched once when the adapter is built and reused by both directions. It also accepts JSON
  // null, so attainment can end up null.
  private val nullableAttainmentAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment?> =
      moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment::class.java,
      emptySet(), "attainment")

  // Set on the first fromJson call that needs defaults. @Volatile lets other threads see the
  // cached constructor; two threads racing here only repeat the reflection lookup.
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries>? =
      null

  public override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries {
    var attainment: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment? =
        null
    // One bit per property, cleared when the property is read; set bits fall back to constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // When a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(this.options)) {
        0 -> {
          attainment = this.nullableAttainmentAdapter.fromJson(reader)
          // The bit is cleared even when the value was JSON null, so an explicit null is passed
          // through instead of the declared default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the payload do
          // not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked example: with "attainment" read, mask0 is -1 and 0xfffffffe, which is -2, so the
    // plain constructor runs; without the key mask0 stays -1 and control falls through.
    if (mask0 == 0xfffffffe.toInt()) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries(
          attainment = attainment
      )
    }
    val localConstructor = this.constructorRef
        ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries::class.java.getDeclaredConstructor(
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the synthetic constructor's order: the property, the mask, then null for
    // the marker; bit 0 still set makes attainment take its declared default.
    return localConstructor.newInstance(attainment, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("attainment")
    this.nullableAttainmentAdapter.toJson(writer, value_.attainment)
    writer.endObject()
  }

  public override fun toString(): String =
      StringTable.buildString(143, "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries)")
}
