/*
 * Reads and writes the JSON object for the Actor level of the current-deployment query response,
 * whose one known field is "account". fromJson walks the object's names and hands the "account"
 * value to a nested adapter obtained from Moshi. It discards any other name together with its
 * value, so extra fields in the response do not fail a read. toJson always emits an "account" key
 * and delegates its value, null or not, to that same nested adapter. The Account, Nrql and Result
 * adapters follow this same read and write pattern.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName")
public class K8ClusterDetailCurrentDeploymentQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor>() {
    /**
     * selectName returns 0 when the current name is "account" and -1 for any other name, which
     * drives the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    /**
     * Looked up once at construction, so every read and write reuses it; the nullable type lets
     * the account property hold null.
     */
    private val nullableAccountAdapter:
        JsonAdapter<K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account?> =
        moshi.adapter<K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account?>(
            K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account::class.java,
            emptySet(), "account")

    override fun fromJson(reader: JsonReader):
        K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor {
        // Stays null when the object has no "account" key.
        var account: K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> account = nullableAccountAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the caller's reader just past this object.
        reader.endObject()
        return K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor(
            account = account
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor?) {
        // A null Actor is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written even when account is null, so the output always has the same shape.
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value_.account)
        writer.endObject()
    }

    override fun toString(): String =
        StringTable.l(79, "GeneratedJsonAdapter(K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor)")
}
