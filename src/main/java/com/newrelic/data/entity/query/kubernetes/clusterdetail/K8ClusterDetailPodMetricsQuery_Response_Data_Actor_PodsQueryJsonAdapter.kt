/*
 * Reads and writes a PodsQuery as a JSON object with a single known key, "results", an array of
 * pod Result rows. Unknown keys are skipped on read; on write only "results" is emitted, always
 * through the same list adapter resolved from Moshi at construction.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodMetricsQuery.Response.Data.Actor.PodsQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodMetricsQuery.Response.Data.Actor.PodsQuery.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class K8ClusterDetailPodMetricsQuery_Response_Data_Actor_PodsQueryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PodsQuery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableListOfNullableResultAdapter: JsonAdapter<List<Result?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(),
      "results")

  override fun fromJson(reader: JsonReader): PodsQuery {
    var results: List<Result?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "results" occurs more than once the last value wins; if it is absent, PodsQuery gets
        // a null list.
        0 -> results = nullableListOfNullableResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PodsQuery(
      results = results as List<K8ClusterDetailPodMetricsQuery.Response.Data.Actor.PodsQuery.Result>?
    )
  }

  override fun toJson(writer: JsonWriter, value_: PodsQuery?) {
    // nullSafe() intercepts null before calling this method, so this branch is reached only
    // through an unwrapped adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfNullableResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * 82 is the exact length: 21 for "GeneratedJsonAdapter(", 60 for the type name, 1 for ")".
   */
  override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPodMetricsQuery.Response.Data.Actor.PodsQuery").append(')')
    }
}
