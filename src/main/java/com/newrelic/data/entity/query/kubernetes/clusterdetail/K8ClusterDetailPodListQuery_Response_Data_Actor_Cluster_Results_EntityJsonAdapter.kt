/*
 * Maps one cluster entity between JSON and Results.Entity: an account id, an alert severity, a
 * guid, a name, a reporting flag and a tag list. Four delegates handle the value kinds: boxed Int
 * and Boolean adapters, one String adapter shared by three members, and a List-of-Tag adapter that
 * uses the Tag adapter for each element. fromJson fills nullable locals by option index and builds
 * Entity after endObject. toJson writes all six names in the option order.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/* ktlint-disable */
public class K8ClusterDetailPodListQuery_Response_Data_Actor_Cluster_Results_EntityJsonAdapter(moshi: Moshi) : JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity>() {
    /**
     * The six indices 0 to 5 drive the when in fromJson. guid and name sit at 2 and 3, and both
     * route to the String adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "alertSeverity",
            "guid", "name", "reporting", "tags")

    /**
     * Uses the boxed Integer type, so a JSON null accountId reads as null. The primitive int
     * adapter would throw on it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "accountId")

    /**
     * Labeled "alertSeverity" but reused for guid and name too, since all three are nullable
     * strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "alertSeverity")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reporting")

    private val nullableListOfNullableTagAdapter: JsonAdapter<List<K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity.Tag?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity.Tag::class.java),
            emptySet(), "tags")

    public override fun fromJson(reader: JsonReader): K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity {
        var accountId: Int? = null
        var alertSeverity: String? = null
        var guid: String? = null
        var name: String? = null
        var reporting: Boolean? = null
        var tags: List<K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity.Tag?>?
                = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> accountId = this.nullableIntAdapter.fromJson(reader)
                1 -> alertSeverity = this.nullableStringAdapter.fromJson(reader)
                // Example: {"guid": "a1", "name": "n", "reporting": true} fills indices 2, 3 and
                // 4. accountId, alertSeverity and tags stay null.
                2 -> guid = this.nullableStringAdapter.fromJson(reader)
                3 -> name = this.nullableStringAdapter.fromJson(reader)
                4 -> reporting = this.nullableBooleanAdapter.fromJson(reader)
                5 -> tags = this.nullableListOfNullableTagAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent and JSON-null members both end up null here, and a repeated name keeps only its
        // last value. The tags cast narrows the element type without checking the elements.
        return K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity(
            accountId = accountId,
            alertSeverity = alertSeverity,
            guid = guid,
            name = name,
            reporting = reporting,
            tags = tags as List<K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity.Tag>?
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity?) {
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields come out in option order, not input order, so a round trip may reorder the
        // object's names.
        writer.beginObject()
        writer.name("accountId")
        this.nullableIntAdapter.toJson(writer, value.accountId)
        writer.name("alertSeverity")
        this.nullableStringAdapter.toJson(writer, value.alertSeverity)
        writer.name("guid")
        this.nullableStringAdapter.toJson(writer, value.guid)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("reporting")
        this.nullableBooleanAdapter.toJson(writer, value.reporting)
        writer.name("tags")
        this.nullableListOfNullableTagAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    public override fun toString(): String = buildString(92) {
        append("GeneratedJsonAdapter(").append("K8ClusterDetailPodListQuery.Response.Data.Actor.Cluster.Results.Entity").append(')')
    }
}
