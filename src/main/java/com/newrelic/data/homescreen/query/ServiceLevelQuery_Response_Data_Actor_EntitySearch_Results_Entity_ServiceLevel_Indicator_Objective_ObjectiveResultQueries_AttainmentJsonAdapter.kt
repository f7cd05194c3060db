/*
 * Converts the Attainment type to and from a JSON object with one optional "nrql" string. fromJson
 * tracks which known names it met in a bitmask. That mask decides whether to call the Kotlin
 * constructor directly or a reflective defaults constructor, which is looked up once and kept in
 * constructorRef. toJson writes the "nrql" name on every call and leaves null output to the string
 * adapter and the writer's own null setting.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Objective_ObjectiveResultQueries_AttainmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment>()
    {
  /**
   * Holds the synthetic constructor taking (nrql, mask, marker), filled on the first read that
   * lacks "nrql". It is volatile so other threads see the stored reference; if two threads race,
   * each does the lookup and the last store stays.
   */
  @Volatile
  private var constructorRef:
      Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment>? =
      null

  /**
   * selectName returns 0 for "nrql" and -1 for any other name; this index must match the when
   * branch and mask bit 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nrql")

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment {
    reader.beginObject()
    var nrql: String? = null
    // Bits are cleared for each property read; the others keep their default values.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrql = nullableStringAdapter.fromJson(reader)
          // Bit 0 is cleared even when the JSON value is an explicit null, so the result then
          // holds null instead of the class default.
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
    // -2 is -1 with only bit 0 cleared, meaning "nrql" was seen; if it appears twice, the last
    // value wins and the mask is unchanged.
    if (mask == -2) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment(
          nrql = nrql
      )
    }
    val localConstructor:
        Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment> =
        this.constructorRef
            ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment::class.java
                .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
    // When "nrql" is absent, the mask stays -1. Bit 0 still set tells the defaults constructor to
    // use the declared default for nrql, and null fills the marker parameter.
    return localConstructor.newInstance(nrql, mask, null)
  }

  override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment?) {
    if (value_ == null) {
      // A null value throws here instead of writing JSON null; callers that need null output must
      // wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableStringAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  override fun toString(): String = StringTable.build(154,"GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment)")
}
