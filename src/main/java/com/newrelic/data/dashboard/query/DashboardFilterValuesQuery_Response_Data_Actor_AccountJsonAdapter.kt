/*
 * Reads and writes the JSON object that holds an account's optional nrql value, passing the nested
 * value to the Moshi adapter for the Nrql type. fromJson walks the keys and records in a bit mask
 * whether "nrql" appeared. It then calls either the plain constructor or a cached reflective one
 * that applies the declared default, and toJson always writes the single key back.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardFilterValuesQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DashboardFilterValuesQuery.Response.Data.Actor.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter:
      JsonAdapter<DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql?> =
      moshi.adapter(
      DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql::class.java, emptySet(),
      "nrql")

  /**
   * Looked up on the first call that needs it and reused afterwards; volatile so other threads see
   * the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<DashboardFilterValuesQuery.Response.Data.Actor.Account>? =
      null

  public override fun fromJson(reader: JsonReader):
      DashboardFilterValuesQuery.Response.Data.Actor.Account {
    var nrql_: DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql? = null
    // A set bit means that parameter was not seen, so -1 starts with everything absent. Example:
    // {"nrql": null} clears bit 0 to give 0xfffffffe and passes null directly, while {} leaves -1
    // and the default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrql_ = nullableNrqlAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> {
          // Unknown keys are consumed together with their values so the reader stays positioned on
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return DashboardFilterValuesQuery.Response.Data.Actor.Account(
          nrql = nrql_
      )
    } else {
      // Absent properties are filled in by the synthetic default-argument constructor
      val localConstructor = this.constructorRef
          ?: DashboardFilterValuesQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
              DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(nrql_, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: DashboardFilterValuesQuery.Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  public override fun toString(): String = buildString(76) {
    append("GeneratedJsonAdapter(DashboardFilterValuesQuery.Response.Data.Actor.Account)")
  }
}
