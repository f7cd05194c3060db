/*
 * Reads and writes the Value leaf of a summary metric: a nullable Double numericValue plus
 * stringValue and unit strings. fromJson uses the same bitmask scheme as the Entity and
 * SummaryMetric adapters. It calls the primary constructor when all three keys appear and a cached
 * reflected defaults constructor otherwise, and it has no nested object adapters. toJson emits the
 * three keys in a fixed order.
 */
package com.newrelic.data.entity.query.kubernetes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KubernetesDeploymentQuery_Response_Data_Actor_Deployments_GroupedResult_Entity_SummaryMetric_ValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric.Value>()
        {
    /**
     * The position of each name here is the selectName result handled in the when branches and
     * decides its mask bit: 0x1, 0x2 or 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("numericValue", "stringValue", "unit")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "numericValue")

    /**
     * Shared by stringValue and unit.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "stringValue")

    /**
     * Filled in on the first incomplete object, then reused; it is volatile so a reference written
     * by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric.Value>?
            = null

    override fun fromJson(reader: JsonReader):
            KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric.Value {
        var numericValue: Double? = null
        var stringValue: String? = null
        var unit: String? = null
        // Begins as -1 with every bit set, and each key read clears one low bit, so leftover set
        // bits mark the keys that were never seen.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // numericValue
                0 -> {
                    // Any JSON number is read as a Double, so an integer such as 5 is held and
                    // later written as 5.0.
                    numericValue = nullableDoubleAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000001.inv()
                }
                // stringValue
                1 -> {
                    stringValue = nullableStringAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000002.inv()
                }
                // unit
                2 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    // $mask is inv()'d so this &'s as expected.
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Reached only when all three bits were cleared. Example: {"numericValue":3.5,"unit":"ms"}
        // gives the mask 0xfffffffa, leaving bit 0x2 set, so stringValue takes its default through
        // the reflected constructor.
        if (mask == 0xfffffff8.toInt()) {
            return KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric.Value(numericValue,
                stringValue, unit)
        }
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            // Matches the primary constructor's three parameters, then the mask and the marker
            // argument, which is passed as null.
            localConstructorRef =
                    KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric.Value::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        return localConstructorRef.newInstance(numericValue, stringValue, unit, mask, null)
    }

    override fun toJson(writer: JsonWriter,
            value_: KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric.Value?) {
        if (value_ == null) {
            // A null argument is rejected; nullSafe() is needed to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties still get their key written, subject to the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("numericValue")
        nullableDoubleAdapter.toJson(writer, value_.numericValue)
        writer.name("stringValue")
        nullableStringAdapter.toJson(writer, value_.stringValue)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }

    override fun toString(): String =
        """GeneratedJsonAdapter(${"KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity.SummaryMetric.Value"})"""
}
