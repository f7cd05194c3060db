/*
 * Converts between JSON objects and Entity values. fromJson reads up to seven known keys through
 * delegate adapters that are shared by type, and toJson writes the same seven keys in a fixed
 * order. While reading, an int bitmask records which keys were seen. If every key appeared, the
 * primary constructor is called directly; otherwise a reflected defaults constructor receives the
 * mask, so absent properties take their declared defaults. That constructor is looked up once and
 * cached in a volatile field shared by all calls on this adapter instance, and the nested
 * SummaryMetric list is decoded by whatever adapter the Moshi instance supplies for that type.
 */
package com.newrelic.data.entity.query.kubernetes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KubernetesDeploymentQuery_Response_Data_Actor_Deployments_GroupedResult_EntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity>() {
    /**
     * selectName returns a key's index in this list, or -1 for any other key, so the order here
     * fixes both the when branches and the mask bits below; reordering the list means changing
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "alertSeverity", "guid", "name",
        "reporting", "summaryMetrics", "type")

    /**
     * The trailing name argument only labels this delegate in error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "accountId")

    /**
     * Reused for alertSeverity, guid, name and type, even though the label names only the first of
     * them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "alertSeverity")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "reporting")

    /**
     * Decodes the JSON array element by element with the adapter Moshi resolves for SummaryMetric.
     */
    private val nullableListOfNullableSummaryMetricAdapter:
            JsonAdapter<List<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric::class.java),
            emptySet(), "summaryMetrics")

    /**
     * Holds the reflected defaults constructor, filled in lazily on the first read that lacks some
     * key; it is volatile so a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity>?
            = null

    override fun fromJson(reader: JsonReader): KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity {
        var accountId: Int? = null
        var alertSeverity: String? = null
        var guid: String? = null
        var name: String? = null
        var reporting: Boolean? = null
        var summaryMetrics: List<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric?>? = null
        var type: String? = null
        // All 32 bits start set, and each key read clears its own bit, so after the loop the set
        // low bits name the absent keys. A repeated key just overwrites its variable and clears
        // the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is dropped together with its whole value, including any
                    // nested objects.
                    reader.skipValue()
                }
                // accountId
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // instead of falling back to its default.
                    accountId = nullableIntAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000001.inv()
                }
                // alertSeverity
                1 -> {
                    alertSeverity = nullableStringAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000002.inv()
                }
                // guid
                2 -> {
                    guid = nullableStringAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000004.inv()
                }
                // name
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000008.inv()
                }
                // reporting
                4 -> {
                    reporting = nullableBooleanAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000010.inv()
                }
                // summaryMetrics
                5 -> {
                    summaryMetrics = nullableListOfNullableSummaryMetricAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000020.inv()
                }
                // type
                6 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, meaning every key was present.
        // Example: reading only accountId and guid leaves the mask at 0xfffffffa, with bits 0x2,
        // 0x8, 0x10, 0x20 and 0x40 still set, so the reflected path below runs instead.
        if (mask == 0xffffff80.toInt()) {
            return KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity(accountId,
                alertSeverity, guid, name, reporting, summaryMetrics as List<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric>?, type)
        }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            // Kotlin's defaults constructor takes the seven properties, then the mask, whose set
            // bits choose which parameters get their default values, then a marker argument that
            // is passed as null.
            localConstructorRef =
                    KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                        List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Concurrent first calls may each perform the lookup, and whichever result is stored
            // works.
            this.constructorRef = localConstructorRef
        }
        return localConstructorRef.newInstance(accountId, alertSeverity, guid, name, reporting, summaryMetrics, type,
            mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity?) {
        // Null is rejected outright; callers that need null output wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null; whether such keys survive depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("accountId")
        nullableIntAdapter.toJson(writer, value_.accountId)
        writer.name("alertSeverity")
        nullableStringAdapter.toJson(writer, value_.alertSeverity)
        writer.name("guid")
        nullableStringAdapter.toJson(writer, value_.guid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("reporting")
        nullableBooleanAdapter.toJson(writer, value_.reporting)
        writer.name("summaryMetrics")
        nullableListOfNullableSummaryMetricAdapter.toJson(writer, value_.summaryMetrics)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String =
        """GeneratedJsonAdapter(${"KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity"})"""
}
