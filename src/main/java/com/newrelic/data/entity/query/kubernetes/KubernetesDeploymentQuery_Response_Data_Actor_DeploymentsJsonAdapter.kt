/*
 * Maps a Deployments wrapper to and from a JSON object holding one optional "groupedResults" list.
 * Each list element goes through the GroupedResult adapter that the Moshi instance resolves for
 * the parameterized List type. fromJson skips unknown keys and uses a single mask bit to tell a
 * present key, which may be null, from an absent one. It then picks the plain constructor or the
 * reflective default-arguments constructor, which it looks up once and keeps in constructorRef.
 */
package com.newrelic.data.entity.query.kubernetes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KubernetesDeploymentQuery_Response_Data_Actor_DeploymentsJsonAdapter(moshi: Moshi) :
        JsonAdapter<KubernetesDeploymentQuery.Response.Data.Actor.Deployments>() {
    /**
     * The options table lets selectName match "groupedResults" to index 0 without building a
     * String for each name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupedResults")

    /**
     * Built once per adapter instance, with element nullability allowed, so JSON nulls inside the
     * array are accepted when reading.
     */
    private val nullableListOfNullableGroupedResultAdapter:
            JsonAdapter<List<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult?>?>
    = moshi.adapter(Types.newParameterizedType(List::class.java,
        KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult::class.java),
        emptySet(), "groupedResults")

    @Volatile
    private var constructorRef: Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Deployments>? = null

    override fun fromJson(reader: JsonReader):
            KubernetesDeploymentQuery.Response.Data.Actor.Deployments {
        var groupedResults:
                List<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult?>? = null
        // Bit set while a property with a default value was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    groupedResults = nullableListOfNullableGroupedResultAdapter.fromJson(reader)
                    // Clearing bit 0 marks the key as seen. An explicit JSON null still counts as
                    // seen and yields a null list, not the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffe only when "groupedResults" appeared at least once in the
        // object.
        if (mask0 == 0xfffffffe.toInt()) {
            // All properties were read, call the constructor directly.
            return KubernetesDeploymentQuery.Response.Data.Actor.Deployments(
                    groupedResults = groupedResults as List<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult>?
            )
        } else {
            // Use the synthetic constructor so missing properties get their defaults.
            val localConstructor: Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Deployments> =
                    this.constructorRef
                            ?: KubernetesDeploymentQuery.Response.Data.Actor.Deployments::class.java
                                    .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The absent case passes a mask with bit 0 set, so the constructor substitutes the
            // declared default for groupedResults.
            return localConstructor.newInstance(groupedResults, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: KubernetesDeploymentQuery.Response.Data.Actor.Deployments?) {
        // Rejects null so that writing never silently produces an empty or invalid object;
        // nullable use needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupedResults")
        // Writes the list through the same adapter used for reading, so both directions share one
        // element format.
        nullableListOfNullableGroupedResultAdapter.toJson(writer, value_.groupedResults)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(79) {
                append("GeneratedJsonAdapter(").append("KubernetesDeploymentQuery.Response.Data.Actor.Deployments").append(')')
            }
}
