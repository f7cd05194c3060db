/*
 * Serializes Response.Data.Actor.Account as a JSON object with the key "nrql" and parses it back,
 * using the adapter Moshi gives for Nrql on that value. Parsing records whether "nrql" was present
 * in mask0 and ends with one of two construction paths. The reflective path's constructor is
 * looked up once and kept in constructorRef for later calls.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlertIncidentAnalysisAttributeQueriesQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account>() {
  /**
   * selectName matches names against this prepared list and returns the index, 0 here, or -1 for
   * any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter:
      JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql?> =
      moshi.adapter(AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql::class.java,
      emptySet(), "nrql")

  /**
   * 92 is 21 + 70 + 1 characters, the exact output length.
   */
  public override fun toString(): String = buildString(92) {
      append("GeneratedJsonAdapter(").append("AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account"
      ).append(')') }

  @Volatile
  private
      var constructorRef: Constructor<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account>? =
      null

  public override
      fun fromJson(reader: JsonReader): AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account {
    var nrql: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql? = null
    // Example: {"nrql": {...}} clears bit 0, leaving -2; {} or {"other": 1} leaves -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // nrql
          nrql = this.nullableNrqlAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only -2 means every parameter was supplied; any other mask sends construction through the
    // defaults constructor, which substitutes declared defaults where bits remain set.
    return if (mask0 == 0xfffffffe.toInt()) {
      AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account(
        nrql = nrql
      )
    } else {
      val localConstructor:
          Constructor<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account> =
          this.constructorRef ?:
          AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
              AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          nrql,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account?
      ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Object, name and value are written in this order; the name has to precede the nested
    // adapter's output.
    writer.beginObject()
    writer.name("nrql")
    this.nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }
}
