/*
 * Converts the Results object, which holds an "entities" array, between JSON and Cluster.Results.
 * fromJson reads the array through a List-of-Entity adapter, which uses the Entity adapter for
 * each element, and skips any other name. toJson writes the list back under "entities".
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/* ktlint-disable */
public class K8ClusterDetailPodListQuery_Response_Data_Actor_Cluster_ResultsJsonAdapter(moshi: Moshi) : JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entities")

    /**
     * List::class.java alone is erased, so newParameterizedType builds List<Entity>. This lets
     * Moshi pick the Entity adapter for each element.
     */
    private val nullableListOfNullableEntityAdapter: JsonAdapter<List<K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity::class.java),
            emptySet(), "entities")

    public override fun fromJson(reader: JsonReader): K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results {
        var entities: List<K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity?>? =
                null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for "entities" gives a null list, which differs from [], which gives
                // an empty one.
                0 -> entities = this.nullableListOfNullableEntityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The cast only narrows the static element type and does not check the elements. The list
        // object read above is passed in as is, so a null array entry stays in it.
        return K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results(
            entities = entities as List<K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity>?
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results?) {
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entities")
        this.nullableListOfNullableEntityAdapter.toJson(writer, value.entities)
        writer.endObject()
    }

    public override fun toString(): String = buildString(85) {
        append("GeneratedJsonAdapter(").append("K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results").append(')')
    }
}
