/*
 * Reads and writes the NRQL part of an account, an object with a single results list, using Moshi.
 * The list delegate is built once from a parameterized List-of-Result type, so Moshi's adapter for
 * Result parses each element. This adapter handles only the wrapping object and its one key.
 * Unknown keys are skipped, and a missing results key gives a Nrql whose results are null.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class
AlertIncidentDetailQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql>() {
  // Only "results" is recognised, so selectName returns 0 for it and -1 for every other name.
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableListOfNullableResultAdapter:
      JsonAdapter<List<AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql.Result>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql.Result::class.java), emptySet(),
      "results")

  public override fun fromJson(reader: JsonReader):
      AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql {
    var results_: List<AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql.Result>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty JSON array gives an empty list, which differs from a missing key, where results
        // stays null.
        0 -> results_ = nullableListOfNullableResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql(
        results = results_
    )
  }

  public override fun toJson(writer: JsonWriter,
      `value_`: AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql?): Unit {
    if (value_ == null) {
      // As in the account adapter, a null Nrql is refused here, and nullSafe() is needed to write
      // one.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfNullableResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql)"
}
