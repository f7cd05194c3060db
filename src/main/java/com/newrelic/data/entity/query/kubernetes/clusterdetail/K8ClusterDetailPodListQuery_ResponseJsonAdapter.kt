/*
 * Reads and writes the top-level PodListQuery Response. Its single known name, "data", is handed
 * to the Data adapter, and all other names are skipped. The Data adapter is looked up once from
 * Moshi at construction, so fromJson and toJson need no further setup and can be called in any
 * order.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/* ktlint-disable */
public class K8ClusterDetailPodListQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<K8ClusterDetailPodListQuery.Response>() {
    /**
     * selectName returns an index into this table, so index 0 below means "data". Reordering the
     * names here changes which branch runs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<K8ClusterDetailPodListQuery.Response.Data?> =
        moshi.adapter(K8ClusterDetailPodListQuery.Response.Data::class.java, emptySet(), "data")

    public override fun fromJson(reader: JsonReader): K8ClusterDetailPodListQuery.Response {
        var data: K8ClusterDetailPodListQuery.Response.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> data = this.nullableDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return K8ClusterDetailPodListQuery.Response(
            data = data
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: K8ClusterDetailPodListQuery.Response?) {
        // Only a null Response is rejected, and callers that need null must wrap this adapter with
        // nullSafe(). A null data field is simply handed to the delegate.
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.nullableDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    public override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("K8ClusterDetailPodListQuery.Response").append(')')
    }
}
