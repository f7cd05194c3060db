/*
 * Maps one element of the results array to Nrql.Result and back. Each element has four Double
 * utilization figures, two percentile objects and an Int restart count. Reading matches each key
 * by its position in options, sends the percentile objects to the Moshi adapters for
 * PctsCpuUtilization and PctsMemUtilization, and skips unknown keys. Any of the seven keys that is
 * missing or JSON null leaves its field null. Writing emits all seven names in the order they
 * appear in options.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class K8ClusterDetailPerformanceSummaryQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result>() {
  public override fun fromJson(reader: JsonReader):
      K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result {
    reader.beginObject()
    // Each local starts as null, so a key absent from the payload stays distinct from one that
    // holds 0.0 or 0.
    var _avgCpuUtilization: Double? = null
    var _avgMemUtilization: Double? = null
    var _maxCpuUtilization: Double? = null
    var _maxMemUtilization: Double? = null
    var _pctsCpuUtilization:
        K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsCpuUtilization?
        = null
    var _pctsMemUtilization:
        K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsMemUtilization?
        = null
    var _restarts: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Four branches share one Double adapter. For {"avgCpuUtilization":0.42,"restarts":3},
        // selectName returns 0 and then 6, so avgCpuUtilization becomes 0.42, restarts becomes 3,
        // and the other five fields stay null.
        0 -> _avgCpuUtilization = nullableDoubleAdapter.fromJson(reader)
        1 -> _avgMemUtilization = nullableDoubleAdapter.fromJson(reader)
        2 -> _maxCpuUtilization = nullableDoubleAdapter.fromJson(reader)
        3 -> _maxMemUtilization = nullableDoubleAdapter.fromJson(reader)
        4 -> _pctsCpuUtilization = nullablePctsCpuUtilizationAdapter.fromJson(reader)
        5 -> _pctsMemUtilization = nullablePctsMemUtilizationAdapter.fromJson(reader)
        // restarts goes through the boxed Int adapter, so a fractional value such as 2.5 fails the
        // whole parse instead of being truncated.
        6 -> _restarts = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result(
        avgCpuUtilization = _avgCpuUtilization,
        avgMemUtilization = _avgMemUtilization,
        maxCpuUtilization = _maxCpuUtilization,
        maxMemUtilization = _maxMemUtilization,
        pctsCpuUtilization = _pctsCpuUtilization,
        pctsMemUtilization = _pctsMemUtilization,
        restarts = _restarts
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order follows these calls, not the order of the input keys. A read followed by a
    // write can therefore reorder keys, and any key skipped on read is lost.
    writer.beginObject()
    writer.name("avgCpuUtilization")
    nullableDoubleAdapter.toJson(writer, value_.avgCpuUtilization)
    writer.name("avgMemUtilization")
    nullableDoubleAdapter.toJson(writer, value_.avgMemUtilization)
    writer.name("maxCpuUtilization")
    nullableDoubleAdapter.toJson(writer, value_.maxCpuUtilization)
    writer.name("maxMemUtilization")
    nullableDoubleAdapter.toJson(writer, value_.maxMemUtilization)
    writer.name("pctsCpuUtilization")
    nullablePctsCpuUtilizationAdapter.toJson(writer, value_.pctsCpuUtilization)
    writer.name("pctsMemUtilization")
    nullablePctsMemUtilizationAdapter.toJson(writer, value_.pctsMemUtilization)
    writer.name("restarts")
    nullableIntAdapter.toJson(writer, value_.restarts)
    writer.endObject()
  }

  public override fun toString(): String = buildString(100) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result").append(')')
    }

  /**
   * Positions 0 to 6 here must stay aligned with the when branches in fromJson. Adding a key means
   * appending a name here and adding a matching branch there.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("avgCpuUtilization", "avgMemUtilization", "maxCpuUtilization",
      "maxMemUtilization", "pctsCpuUtilization", "pctsMemUtilization", "restarts")

  /**
   * One boxed-Double adapter serves all four Double fields. The field name passed here is
   * avgCpuUtilization, even though the adapter also reads the other three.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "avgCpuUtilization")

  private val nullablePctsCpuUtilizationAdapter:
      JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsCpuUtilization?>
      =
      moshi.adapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsCpuUtilization?>(K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsCpuUtilization::class.java,
      emptySet(), "pctsCpuUtilization")

  private val nullablePctsMemUtilizationAdapter:
      JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsMemUtilization?>
      =
      moshi.adapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsMemUtilization?>(K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsMemUtilization::class.java,
      emptySet(), "pctsMemUtilization")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "restarts")
}
