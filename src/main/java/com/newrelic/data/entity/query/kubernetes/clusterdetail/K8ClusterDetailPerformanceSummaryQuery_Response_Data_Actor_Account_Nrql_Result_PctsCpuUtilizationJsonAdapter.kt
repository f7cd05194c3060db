/*
 * Maps the pctsCpuUtilization object of a result to its PctsCpuUtilization type and back, carrying
 * only the x95 key as a nullable Double. Reading skips any other key, and a missing x95 leaves the
 * field null. Writing emits x95 alone.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class K8ClusterDetailPerformanceSummaryQuery_Response_Data_Actor_Account_Nrql_Result_PctsCpuUtilizationJsonAdapter(moshi:
    Moshi) :
    JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsCpuUtilization>()
    {
  public override fun fromJson(reader: JsonReader):
      K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsCpuUtilization
      {
    reader.beginObject()
    var _x95: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // x95 goes through the boxed Double adapter, so JSON null gives null. If x95 appears more
        // than once, the last value read is kept.
        0 -> _x95 = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsCpuUtilization(
        x95 = _x95
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsCpuUtilization?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x95")
    nullableDoubleAdapter.toJson(writer, value_.x95)
    writer.endObject()
  }

  /**
   * The capacity of 119 is the exact length: 21 for the prefix, 97 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(119) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql.Result.PctsCpuUtilization").append(')')
    }

  private val options: JsonReader.Options =
      JsonReader.Options.of("x95")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "x95")
}
