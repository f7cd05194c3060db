/*
 * Turns the outermost JSON object of the cluster performance summary response into a Response and
 * back, handling only the data key. Reading hands the data value to the Moshi adapter for
 * Response.Data and skips every other key, and writing emits that same single key. The nested
 * adapter is fetched once, when this adapter is built, and both directions share it.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class K8ClusterDetailPerformanceSummaryQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response>() {
  public override fun fromJson(reader: JsonReader): K8ClusterDetailPerformanceSummaryQuery.Response {
    reader.beginObject()
    var _data: K8ClusterDetailPerformanceSummaryQuery.Response.Data? = null
    while (reader.hasNext()) {
      // selectName returns 0 for data and -1 for any other key. A missing data key leaves _data
      // null, and a repeated one keeps the last value read.
      when (reader.selectName(options)) {
        0 -> _data = nullableDataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return K8ClusterDetailPerformanceSummaryQuery.Response(
        data = _data
    )
  }

  public override fun toJson(writer: JsonWriter, value_: K8ClusterDetailPerformanceSummaryQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The capacity of 69 is the exact length of the result: 21 for the prefix, 47 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPerformanceSummaryQuery.Response").append(')')
    }

  private val options: JsonReader.Options =
      JsonReader.Options.of("data")

  private val nullableDataAdapter:
      JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data?> =
          moshi.adapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data?>(K8ClusterDetailPerformanceSummaryQuery.Response.Data::class.java, emptySet(), "data")
}
