/*
 * Converts one Deployment object to and from a JSON object whose single recognised key is results.
 * A Results adapter is fetched from Moshi once, in the constructor, and both directions delegate
 * the nested value to it. Reading skips any other key. Writing always emits the results name,
 * whether or not the value is null.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class K8ClusterDetailPodListQuery_Response_Data_Actor_DeploymentJsonAdapter(moshi: Moshi) :
        JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment>() {
  /**
   * results sits at index 0, the number the when branch checks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Looked up once from the Moshi instance passed in, then shared by fromJson and toJson.
   */
  private val nullableResultsAdapter:
      JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results?> =
      moshi.adapter(
          K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results::class.java,
          emptySet(), "results")

  public override fun fromJson(reader: JsonReader):
      K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment {
    reader.beginObject()
    var results: K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results? = null
    while (reader.hasNext()) {
      // An unrecognised name gives -1. skipName must come first because selectName did not consume
      // that name, then skipValue drops the value.
      when (reader.selectName(options)) {
        0 -> results = nullableResultsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // If results never appeared, the Deployment is built with results = null.
    reader.endObject()
    return K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment(
        results = results
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment?) {
    // A null Deployment cannot be written by this adapter itself. Wrapping it with nullSafe
    // handles null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Emitted even for a null results. The writer's serializeNulls setting governs whether the key
    // is kept.
    writer.name("results")
    nullableResultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * 80 is just the initial capacity of the builder.
   */
  public override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment").append(')')
  }
}
