/*
 * Reads and writes the Cluster object of the pod-list actor, whose single member "results" is
 * delegated to the Results adapter. Unknown names are skipped during reading. The Cluster value is
 * built only after the closing brace, so an absent "results" yields Cluster(results = null).
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/* ktlint-disable */
public class K8ClusterDetailPodListQuery_Response_Data_Actor_ClusterJsonAdapter(moshi: Moshi) : JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Looked up once per adapter instance, so every fromJson and toJson call reuses the same
     * Results delegate.
     */
    private val nullableResultsAdapter:
            JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results?> = moshi.adapter(K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results::class.java,
        emptySet(), "results")

    public override fun fromJson(reader: JsonReader): K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster {
        var results: K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> results = this.nullableResultsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster(
            results = results
        )
    }

    /**
     * A null Cluster throws, with a message pointing to nullSafe(). A non-null value always gets
     * an object with the "results" name, even when results is null.
     */
    public override fun toJson(writer: JsonWriter, `value`: K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster?) {
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        this.nullableResultsAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    public override fun toString(): String = buildString(77) {
        append("GeneratedJsonAdapter(").append("K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster").append(')')
    }
}
