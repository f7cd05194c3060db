/*
 * Maps the Data object of the pod-list response, whose only known member is "actor", between JSON
 * and Response.Data. fromJson collects the actor through the nested Actor adapter, ignores other
 * names and builds Data after endObject. toJson always writes the single "actor" name.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/* ktlint-disable */
public class K8ClusterDetailPodListQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<K8ClusterDetailPodListQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor?> =
        moshi.adapter(K8ClusterDetailPodListQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    public override fun fromJson(reader: JsonReader): K8ClusterDetailPodListQuery.Response.Data {
        // Stays null when "actor" is missing. If the name repeats, the last value read wins,
        // because each match overwrites this variable.
        var actor: K8ClusterDetailPodListQuery.Response.Data.Actor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> actor = this.nullableActorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects and arrays whole, which leaves the
                    // reader at the next name or at the closing brace.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return K8ClusterDetailPodListQuery.Response.Data(
            actor = actor
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: K8ClusterDetailPodListQuery.Response.Data?) {
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        this.nullableActorAdapter.toJson(writer, value.actor)
        writer.endObject()
    }

    public override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("K8ClusterDetailPodListQuery.Response.Data").append(')')
    }
}
