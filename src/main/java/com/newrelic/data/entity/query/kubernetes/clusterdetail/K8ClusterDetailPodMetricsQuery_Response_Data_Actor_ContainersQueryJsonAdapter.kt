/*
 * Reads and writes a ContainersQuery as a JSON object whose one known key, "results", holds an
 * array of Result entries. fromJson scans the keys, passes the array to a list adapter taken from
 * the Moshi instance at construction, skips any other key, and builds the value once the object
 * closes; toJson writes the same key back through that adapter.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodMetricsQuery.Response.Data.Actor.ContainersQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodMetricsQuery.Response.Data.Actor.ContainersQuery.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class K8ClusterDetailPodMetricsQuery_Response_Data_Actor_ContainersQueryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContainersQuery>() {
  /**
   * Index 0 here is the 0 branch in fromJson, so names and branches must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableListOfNullableResultAdapter: JsonAdapter<List<Result?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(),
      "results")

  override fun fromJson(reader: JsonReader): ContainersQuery {
    var results: List<Result?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "results" key overwrites the earlier value, so the last one wins; if the key
        // never appears, results stays null.
        0 -> results = nullableListOfNullableResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContainersQuery(
      results = results as List<K8ClusterDetailPodMetricsQuery.Response.Data.Actor.ContainersQuery.Result>?
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContainersQuery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfNullableResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * The capacity of 88 is exact: 21 characters of prefix, 66 of type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(88) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPodMetricsQuery.Response.Data.Actor.ContainersQuery").append(')')
    }
}
