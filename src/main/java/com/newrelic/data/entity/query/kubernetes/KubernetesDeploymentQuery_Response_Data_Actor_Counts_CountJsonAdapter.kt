/*
 * Maps a Count to and from a JSON object with two optional keys. "count" is a nullable integer,
 * and "facet" is an object read by whatever Facet adapter the Moshi instance supplies. fromJson
 * accepts keys in any order and clears one bit of mask0 for each key it meets. After the object
 * closes, it compares the mask to choose between the direct constructor and the reflective
 * default-arguments constructor cached in constructorRef. toJson always writes both keys, "count"
 * first.
 */
package com.newrelic.data.entity.query.kubernetes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KubernetesDeploymentQuery_Response_Data_Actor_Counts_CountJsonAdapter(moshi: Moshi)
    : JsonAdapter<KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count>() {
    /**
     * Positions must match the when branches below: "count" is 0 and "facet" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "facet")

    /**
     * Uses the boxed Integer type so that a JSON null reads as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "count")

    private val nullableFacetAdapter: JsonAdapter<KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count.Facet?> =
    moshi.adapter(KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count.Facet::class.java,
        emptySet(), "facet")

    @Volatile
    private var constructorRef: Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count>? = null

    override fun fromJson(reader: JsonReader):
            KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count {
        var count: Int? = null
        var facet: KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count.Facet? =
                null
        // Bits set while properties with default values were not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    // Bit 0 tracks count and bit 1 tracks facet. A repeated key overwrites the
                    // value and clears the same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    facet = nullableFacetAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc. Example: with only "count" present, -1 and
        // 0xfffffffe is 0xfffffffe, which differs, so the else branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All properties were read, call the constructor directly.
            return KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count(
                    count = count,
                    facet = facet
            )
        } else {
            // Use the synthetic constructor so missing properties get their defaults.
            val localConstructor: Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count> =
                    this.constructorRef
                            ?: KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count::class.java
                                    .getDeclaredConstructor(Int::class.javaObjectType,
                                            KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count.Facet::class.java,
                                            Int::class.javaPrimitiveType,
                                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // In that example bit 1 is still set, so facet gets its declared default while count
            // keeps the value read.
            return localConstructor.newInstance(count, facet, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count?) {
        if (value_ == null) {
            // A null value is rejected outright, so callers writing nullable Counts must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("facet")
        nullableFacetAdapter.toJson(writer, value_.facet)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(80) {
                // Capacity 80 is the exact length: 21 prefix characters, 58 for the type name and
                // 1 for the closing parenthesis.
                append("GeneratedJsonAdapter(").append("KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count").append(')')
            }
}
