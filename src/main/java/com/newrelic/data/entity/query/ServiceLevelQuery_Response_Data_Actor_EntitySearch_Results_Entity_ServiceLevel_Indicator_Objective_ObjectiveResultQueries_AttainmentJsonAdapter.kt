/*
 * Reads and writes one Attainment value as a JSON object whose only recognised key is "nrql",
 * holding a nullable string. fromJson tracks in mask0 whether "nrql" was present. It uses the
 * ordinary constructor when it was, and otherwise the reflected defaults constructor kept in
 * constructorRef so that the property's declared default applies. toJson emits "nrql" through the
 * same string adapter.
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
ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Objective_ObjectiveResultQueries_AttainmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment>() {
  // selectName returns 0 for "nrql" and -1 for anything else.
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  // Moshi's String adapter, obtained once; a JSON null here yields a null nrql rather than an
  // error.
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nrql")

  // Looked up lazily and shared across calls; without @Volatile another thread might not see the
  // stored value and would redo the lookup.
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment>? =
      null

  public override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment {
    var nrql: String? = null
    // One bit per property, cleared when the property is read; set bits fall back to constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A repeated "nrql" key replaces the previous value, and the bit is simply cleared
          // again.
          nrql = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown fields of any shape are
          // passed over.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 here means "nrql" was seen, even if it held null; -1 means it never appeared and the
    // defaults path is needed.
    if (mask0 == 0xfffffffe.toInt()) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment(
          nrql = nrql
      )
    }
    val localConstructor = this.constructorRef
        ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker slot that Kotlin's defaults constructor
    // requires.
    return localConstructor.newInstance(nrql, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("nrql")
    this.nullableStringAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  public override fun toString(): String =
      StringTable.buildString(154, "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment)")
}
