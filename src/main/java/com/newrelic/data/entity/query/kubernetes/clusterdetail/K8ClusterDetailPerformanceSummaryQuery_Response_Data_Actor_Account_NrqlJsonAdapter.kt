/*
 * Maps the nrql object to Account.Nrql and back. It holds a results array, whose elements are each
 * read by the Moshi adapter for Nrql.Result, plus a typename string. Reading builds the list
 * through a List<Result> adapter and skips unknown keys, and writing emits results, then typename.
 * The list adapter is resolved once from a parameterized type and serves both directions.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class K8ClusterDetailPerformanceSummaryQuery_Response_Data_Actor_Account_NrqlJsonAdapter(moshi:
    Moshi) : JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql>()
    {
  public override fun fromJson(reader: JsonReader):
      K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql {
    reader.beginObject()
    var _results:
        List<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result?>? = null
    var _typename: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for results gives a null list, while [] gives an empty list. Elements are
        // decoded by the Result adapter in array order.
        0 -> _results = nullableListOfNullableResultAdapter.fromJson(reader)
        1 -> _typename = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql(
        results = _results as List<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result>?,
        typename = _typename
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfNullableResultAdapter.toJson(writer, value_.results)
    writer.name("typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.endObject()
  }

  /**
   * The capacity of 93 covers 21 characters for the prefix, 71 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(93) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql").append(')')
    }

  private val options: JsonReader.Options =
      JsonReader.Options.of("results", "typename")

  /**
   * Types.newParameterizedType builds the runtime type List<Result> that Moshi needs to choose a
   * collection adapter, because List::class.java alone carries no element type.
   */
  private val nullableListOfNullableResultAdapter:
      JsonAdapter<List<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result?>?>
      =
      moshi.adapter<List<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result?>?>(Types.newParameterizedType(List::class.java,
      K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result::class.java),
      emptySet(), "results")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "typename")
}
