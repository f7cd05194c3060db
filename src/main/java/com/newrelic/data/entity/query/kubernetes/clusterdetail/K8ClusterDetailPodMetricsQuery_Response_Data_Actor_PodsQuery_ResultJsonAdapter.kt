/*
 * Converts one pod metrics row between JSON and Result: a "facet" string list, two numeric
 * readings for readiness and scheduling, and a status string. fromJson collects each recognized
 * key into its own local, in whatever order the keys arrive, and builds the Result only after
 * endObject; toJson always emits the four keys in the options order.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodMetricsQuery.Response.Data.Actor.PodsQuery.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class K8ClusterDetailPodMetricsQuery_Response_Data_Actor_PodsQuery_ResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Result>() {
  /**
   * Entries are exact key strings including the dots; position in this list is the number
   * selectName returns, matched by the branches 0 to 3 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("facet",
      "latest.k8s.pod.isReady", "latest.k8s.pod.isScheduled", "latest.k8s.status")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "facet")

  /**
   * Shared by isReady and isScheduled (branches 1 and 2), so both must be JSON numbers or null; a
   * boolean in either key fails inside this adapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latestK8sPodIsReady")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "latestK8sStatus")

  override fun fromJson(reader: JsonReader): Result {
    var facet: List<String?>? = null
    var latestK8sPodIsReady: Double? = null
    var latestK8sPodIsScheduled: Double? = null
    var latestK8sStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> facet = nullableListOfNullableStringAdapter.fromJson(reader)
        1 -> latestK8sPodIsReady = nullableDoubleAdapter.fromJson(reader)
        2 -> latestK8sPodIsScheduled = nullableDoubleAdapter.fromJson(reader)
        // Keys other than these four, including ones that differ only in case, go to the -1 branch
        // and are skipped along with their whole value.
        3 -> latestK8sStatus = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys keep their initial null, so a partial input yields a Result with those fields
    // null.
    return Result(
      facet = facet as List<String>?,
      latestK8sPodIsReady = latestK8sPodIsReady,
      latestK8sPodIsScheduled = latestK8sPodIsScheduled,
      latestK8sStatus = latestK8sStatus
    )
  }

  override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // As in the other adapters, null fields are still passed on, and the writer's serializeNulls
    // setting decides whether their names appear in the output.
    writer.beginObject()
    writer.name("facet")
    nullableListOfNullableStringAdapter.toJson(writer, value_.facet)
    writer.name("latest.k8s.pod.isReady")
    nullableDoubleAdapter.toJson(writer, value_.latestK8sPodIsReady)
    writer.name("latest.k8s.pod.isScheduled")
    nullableDoubleAdapter.toJson(writer, value_.latestK8sPodIsScheduled)
    writer.name("latest.k8s.status")
    nullableStringAdapter.toJson(writer, value_.latestK8sStatus)
    writer.endObject()
  }

  /**
   * 89 = 21 + 67 + 1, the exact length of the text built here.
   */
  override fun toString(): String = buildString(89) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPodMetricsQuery.Response.Data.Actor.PodsQuery.Result").append(')')
    }
}
