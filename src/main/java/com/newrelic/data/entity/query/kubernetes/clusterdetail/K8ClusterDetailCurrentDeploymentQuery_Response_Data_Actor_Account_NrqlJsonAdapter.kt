/*
 * Maps the Nrql level of the query response, whose only known field "results" is a JSON array of
 * Result rows. The list adapter is built from a parameterized List-of-Result type, so Moshi reads
 * each array element through the Result adapter and collects the rows into a List. fromJson
 * ignores unknown keys and keeps the list exactly as read. toJson always writes "results" and
 * passes the list, or null, straight to the list adapter.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("ClassName")
public class K8ClusterDetailCurrentDeploymentQuery_Response_Data_Actor_Account_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val nullableListOfResultAdapter:
        JsonAdapter<List<K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql.Result>?> =
        moshi.adapter<List<K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql.Result>?>(
            Types.newParameterizedType(List::class.java,
                K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql.Result::class.java),
            emptySet(), "results")

    override fun fromJson(reader: JsonReader):
        K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql {
        // Null when the key is absent; an empty JSON array instead gives an empty list, so callers
        // can tell the two cases apart.
        var results: List<K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql.Result>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "results" appears twice, the later array replaces the earlier one.
                0 -> results = nullableListOfResultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must run after the loop so the reader is left just past this object for the enclosing
        // adapter.
        reader.endObject()
        return K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql(
            results = results
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql?) {
        // A null Nrql cannot be written by this adapter directly.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Written even when results is null.
        writer.name("results")
        nullableListOfResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String =
        StringTable.l(92, "GeneratedJsonAdapter(K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql)")
}
