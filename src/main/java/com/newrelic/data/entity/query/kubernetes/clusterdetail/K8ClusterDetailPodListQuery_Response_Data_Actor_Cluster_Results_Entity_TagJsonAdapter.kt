/*
 * Converts one entity tag, made of a "key" string and a "values" string array, between JSON and
 * Entity.Tag. fromJson dispatches the two known names to a String adapter and a List-of-String
 * adapter and skips all others. toJson writes key, then values. Both delegates are obtained from
 * Moshi once, when the adapter is constructed.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/* ktlint-disable */
public class K8ClusterDetailPodListQuery_Response_Data_Actor_Cluster_Results_Entity_TagJsonAdapter(moshi: Moshi) : JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity.Tag>() {
    /**
     * Index 0 is key and index 1 is values, matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "values")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "key")

    /**
     * The declared List<String?> type allows null elements, so ["a", null] reads as a two-item
     * list.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "values")

    public override fun fromJson(reader: JsonReader): K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity.Tag {
        var key: String? = null
        var values: List<String?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> key = this.nullableStringAdapter.fromJson(reader)
                1 -> values = this.nullableListOfNullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"values": ["x"], "key": "env"} gives Tag(key = "env", values = ["x"]). If
        // "values" is missing, it stays null. The cast does not check the elements.
        return K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity.Tag(
            key = key,
            values = values as List<String>?
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity.Tag?) {
        // Throws for a null Tag, so wrap this adapter with nullSafe() when a tag may be absent.
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.nullableStringAdapter.toJson(writer, value.key)
        writer.name("values")
        this.nullableListOfNullableStringAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    public override fun toString(): String = buildString(96) {
        append("GeneratedJsonAdapter(").append("K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity.Tag").append(')')
    }
}
