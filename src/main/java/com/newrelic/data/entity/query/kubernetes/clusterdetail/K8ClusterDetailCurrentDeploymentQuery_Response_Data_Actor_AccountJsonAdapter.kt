/*
 * Converts the Account level of the query response to and from JSON; this level sits between Actor
 * and Nrql. Reading consumes one JSON object and keeps only the "nrql" value, which it passes to a
 * nested adapter obtained from Moshi. Every other name is skipped together with its whole value,
 * however deeply nested. Writing reverses this and always emits a single "nrql" key, whose value
 * goes through that same nested adapter.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName")
public class K8ClusterDetailCurrentDeploymentQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account>() {
    /**
     * Index 0 is "nrql"; every other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nullableNrqlAdapter:
        JsonAdapter<K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql?> =
        moshi.adapter<K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql?>(
            K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql::class.java,
            emptySet(), "nrql")

    override fun fromJson(reader: JsonReader):
        K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account {
        // Left null if "nrql" never appears in the object.
        var nrql: K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nrql = nullableNrqlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account(
            nrql = nrql
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account?) {
        // Writing a null Account is refused; callers wrap this adapter with nullSafe() to allow
        // it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Always present in the output, even when nrql is null.
        writer.name("nrql")
        nullableNrqlAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }

    override fun toString(): String =
        StringTable.l(87, "GeneratedJsonAdapter(K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account)")
}
