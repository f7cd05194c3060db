/*
 * Converts the Actor object, which groups four nested query results named cluster, containers,
 * deployment and pods, to and from JSON. Each result has its own delegate adapter fetched from
 * Moshi when this adapter is built, so a type with no adapter fails at construction rather than
 * mid-parse. fromJson fills four local variables in whatever order the names arrive and creates
 * Actor once the object is closed. toJson writes the four names in a fixed order.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/* ktlint-disable */
public class K8ClusterDetailPodListQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) : JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor>() {
    /**
     * Positions 0 to 3 here must line up with the branches in fromJson. Inserting a name in the
     * middle shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cluster", "containers", "deployment",
            "pods")

    private val nullableClusterAdapter: JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster?> =
        moshi.adapter(K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster::class.java, emptySet(),
            "cluster")

    private val nullableContainersAdapter: JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Containers?> =
        moshi.adapter(K8ClusterDetailPodListQuery.Response.Data.Actor.Containers::class.java, emptySet(),
            "containers")

    private val nullableDeploymentAdapter: JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment?> =
        moshi.adapter(K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment::class.java, emptySet(),
            "deployment")

    private val nullablePodsAdapter: JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Pods?> =
        moshi.adapter(K8ClusterDetailPodListQuery.Response.Data.Actor.Pods::class.java, emptySet(), "pods")

    public override fun fromJson(reader: JsonReader): K8ClusterDetailPodListQuery.Response.Data.Actor {
        var cluster: K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster? = null
        var containers: K8ClusterDetailPodListQuery.Response.Data.Actor.Containers? = null
        var deployment: K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment? = null
        var pods: K8ClusterDetailPodListQuery.Response.Data.Actor.Pods? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"pods": {...}, "cluster": null, "x": 1} sets pods through index 3 and
            // cluster to null through index 0. It skips "x" and leaves containers and deployment
            // null.
            when (reader.selectName(this.options)) {
                0 -> cluster = this.nullableClusterAdapter.fromJson(reader)
                1 -> containers = this.nullableContainersAdapter.fromJson(reader)
                2 -> deployment = this.nullableDeploymentAdapter.fromJson(reader)
                3 -> pods = this.nullablePodsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members arrive here as null. Actor is constructed only after endObject confirms
        // the object closed.
        return K8ClusterDetailPodListQuery.Response.Data.Actor(
            cluster = cluster,
            containers = containers,
            deployment = deployment,
            pods = pods
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: K8ClusterDetailPodListQuery.Response.Data.Actor?) {
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed, so a read of {"pods": ..., "cluster": ...} is written back with
        // cluster first. All four names are passed to the writer even for null fields.
        writer.beginObject()
        writer.name("cluster")
        this.nullableClusterAdapter.toJson(writer, value.cluster)
        writer.name("containers")
        this.nullableContainersAdapter.toJson(writer, value.containers)
        writer.name("deployment")
        this.nullableDeploymentAdapter.toJson(writer, value.deployment)
        writer.name("pods")
        this.nullablePodsAdapter.toJson(writer, value.pods)
        writer.endObject()
    }

    public override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("K8ClusterDetailPodListQuery.Response.Data.Actor").append(')')
    }
}
