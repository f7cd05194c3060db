/*
 * Converts between a JSON object and AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql, whose
 * one key "results" holds an array. The whole array goes to a list adapter that Moshi builds for
 * List of Result, and that adapter reads each element as a Result. The object must carry a
 * non-null "results"; an empty array is accepted and gives an empty list.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AlertIssueDetailQuery_Response_Data_Actor_Account_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Types.newParameterizedType describes List<Result> at runtime, because List::class.java alone
   * would lose the element type and Moshi could not pick an element adapter.
   */
  private val listOfResultAdapter: JsonAdapter<List<AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql.Result>> =
      moshi.adapter<List<AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql.Result>>(Types.newParameterizedType(List::class.java,
      AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql.Result::class.java), emptySet(), "results")

  public override fun fromJson(reader: JsonReader): AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql {
    var results: List<AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql.Result>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null array fails here, while an empty array [] passes and becomes an empty
          // list.
          results = listOfResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
              "results", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // Writing always emits the "results" key, since the list cannot be null.
    listOfResultAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  /**
   * Capacity 76 = 21 for "GeneratedJsonAdapter(" + 54 for the type name + 1 for ")".
   */
  public override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql").append(')')
      }
}
