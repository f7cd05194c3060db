/*
 * Turns Response.Data.Actor.Account.Nrql into JSON and back, with "suggestedQueries" as its sole
 * key and that value handled by the adapter Moshi returns for SuggestedQueries. fromJson scans the
 * whole object, skipping unknown keys, and relies on mask0 to decide whether the constructor
 * default for suggestedQueries is needed. toJson emits the key without checking the value.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlertIncidentAnalysisAttributeQueriesQuery_Response_Data_Actor_Account_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggestedQueries")

  private val nullableSuggestedQueriesAdapter:
      JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries?> =
      moshi.adapter(AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries::class.java,
      emptySet(), "suggestedQueries")

  /**
   * Capacity 97 equals the 21-character prefix, the 75-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(97) {
      append("GeneratedJsonAdapter(").append("AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql"
      ).append(')') }

  @Volatile
  private
      var constructorRef: Constructor<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql>? =
      null

  public override
      fun fromJson(reader: JsonReader): AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql {
    var suggestedQueries:
        AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries?
        = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // With a single option, selectName can only give 0 or -1, so the when needs no other branch.
      when (reader.selectName(this.options)) {
        0 -> {
          // suggestedQueries
          suggestedQueries = this.nullableSuggestedQueriesAdapter.fromJson(reader)
          // Clearing bit 0 marks suggestedQueries as supplied; mask0 becomes -2.
          mask0 = mask0 and 0xfffffffe.toInt()}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace so the enclosing reader position is ready for the
    // caller's next name.
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql(
        suggestedQueries = suggestedQueries
      )
    } else {
      val localConstructor:
          Constructor<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql> =
          this.constructorRef ?:
          AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql::class.java.getDeclaredConstructor(
              AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The defaults constructor takes the parameter, the mask and a marker slot passed as null; a
      // set bit 0 makes it use the declared default for suggestedQueries.
      localConstructor.newInstance(
          suggestedQueries,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql?
      ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestedQueries")
    this.nullableSuggestedQueriesAdapter.toJson(writer, value_.suggestedQueries)
    writer.endObject()
  }
}
