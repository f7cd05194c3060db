/*
 * Reads and writes SummaryMetric objects with the keys name, title and value, handing the value
 * key to the adapter Moshi resolves for Value. fromJson tracks the keys it has seen in a bitmask
 * and builds the object directly when all three appeared. Otherwise it passes the mask to a cached
 * reflected defaults constructor, so missing properties get their declared defaults. toJson writes
 * the three keys in the same order as the options list.
 */
package com.newrelic.data.entity.query.kubernetes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KubernetesDeploymentQuery_Response_Data_Actor_Deployments_GroupedResult_Entity_SummaryMetricJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric>()
        {
    /**
     * selectName indices 0, 1 and 2 map to the when branches below and to mask bits 0x1, 0x2 and
     * 0x4; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "value")

    /**
     * Shared by name and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableValueAdapter:
            JsonAdapter<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric.Value?> =
        moshi.adapter(KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric.Value::class.java,
            emptySet(), "value")

    /**
     * Looked up once, on the first object that is missing a key, then reused; it is volatile so
     * the stored reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric>?
            = null

    override fun fromJson(reader: JsonReader):
            KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric {
        var name: String? = null
        var title: String? = null
        var value: KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric.Value?
                = null
        // Starts with all bits set, and reading a key clears its bit even when the value is JSON
        // null, which keeps an explicit null distinct from an absent key.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is skipped along with its entire value.
                    reader.skipValue()
                }
                // name
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000001.inv()
                }
                // title
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000002.inv()
                }
                // value
                2 -> {
                    value = nullableValueAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three bits were cleared. Example: {"name":"cpu"} leaves the mask at
        // 0xfffffffe, so title and value fall back to their defaults through the reflected path.
        if (mask == 0xfffffff8.toInt()) {
            return KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric(name,
                title, value)
        }
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            // The parameter list mirrors the primary constructor, followed by the mask int and the
            // marker argument, which is passed as null.
            localConstructorRef =
                    KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric.Value::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Racing first calls may each store a lookup, and any of them serves later reads.
            this.constructorRef = localConstructorRef
        }
        return localConstructorRef.newInstance(name, title, value, mask, null)
    }

    override fun toJson(writer: JsonWriter,
        value_: KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric?) {
        // Null is rejected here; wrap the adapter with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("value")
        nullableValueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String =
        """GeneratedJsonAdapter(${"KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric"})"""
}
