/*
 * Maps one row of container metrics between JSON and Result: a "facet" string array, two numbers
 * and a status string. fromJson keeps one local per key, fills whichever keys are present in any
 * order, skips the rest, and builds the Result after the closing brace; toJson writes all four
 * keys in a fixed order. The nested adapters are taken from Moshi once, at construction.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodMetricsQuery.Response.Data.Actor.ContainersQuery.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class K8ClusterDetailPodMetricsQuery_Response_Data_Actor_ContainersQuery_ResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Result>() {
  /**
   * The dotted names are matched as whole literal keys, not as paths into nested objects, and
   * their order sets the indices 0 to 3 used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("facet",
      "latest.k8s.container.isReady", "latest.k8s.status", "sum.k8s.container.restartCountDelta")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "facet")

  /**
   * This one Double adapter serves both numeric keys, indices 1 and 3.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latestK8sContainerIsReady")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "latestK8sStatus")

  override fun fromJson(reader: JsonReader): Result {
    var facet: List<String?>? = null
    var latestK8sContainerIsReady: Double? = null
    var latestK8sStatus: String? = null
    var sumK8sContainerRestartCountDelta: Double? = null
    // A JSON null where the object should be fails here because beginObject expects an opening
    // brace; null input is handled only when the adapter is wrapped with nullSafe().
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> facet = nullableListOfNullableStringAdapter.fromJson(reader)
        1 -> latestK8sContainerIsReady = nullableDoubleAdapter.fromJson(reader)
        2 -> latestK8sStatus = nullableStringAdapter.fromJson(reader)
        3 -> sumK8sContainerRestartCountDelta = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key missing from the input leaves its field null here, since every local starts null.
    return Result(
      facet = facet as List<String>?,
      latestK8sContainerIsReady = latestK8sContainerIsReady,
      latestK8sStatus = latestK8sStatus,
      sumK8sContainerRestartCountDelta = sumK8sContainerRestartCountDelta
    )
  }

  override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are still handed to the child adapters; whether such a field's name is then
    // written depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("facet")
    nullableListOfNullableStringAdapter.toJson(writer, value_.facet)
    writer.name("latest.k8s.container.isReady")
    nullableDoubleAdapter.toJson(writer, value_.latestK8sContainerIsReady)
    writer.name("latest.k8s.status")
    nullableStringAdapter.toJson(writer, value_.latestK8sStatus)
    writer.name("sum.k8s.container.restartCountDelta")
    nullableDoubleAdapter.toJson(writer, value_.sumK8sContainerRestartCountDelta)
    writer.endObject()
  }

  /**
   * 95 = 21 prefix characters, 73 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(95) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPodMetricsQuery.Response.Data.Actor.ContainersQuery.Result").append(')')
    }
}
