/*
 * Converts one Result row of the query response to and from a JSON object. The row holds four
 * nullable integers: age, available, desired and missing. Because the four fields share one type,
 * a single nullable Int adapter from Moshi serves all of them. fromJson assigns each value by the
 * index that selectName returns, skips any unknown key, and builds the Result once the object
 * closes. toJson writes the four keys in a fixed order.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName")
public class K8ClusterDetailCurrentDeploymentQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql.Result>() {
    /**
     * The order here fixes the indices used in fromJson: 0 is age, 1 is available, 2 is desired
     * and 3 is missing. Adding a name needs a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("age", "available", "desired", "missing")

    /**
     * The "age" name passed here does not tie the adapter to that field; all four fields use it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "age")

    override fun fromJson(reader: JsonReader): K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql.Result {
        // Each local stays null if its key is missing, so {"age": 5} yields a Result with only age
        // set and the other three null.
        var age: Int? = null
        var available: Int? = null
        var desired: Int? = null
        var missing: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so {"age": 1, "age": 2} gives age
                // 2.
                0 -> age = nullableIntAdapter.fromJson(reader)
                1 -> available = nullableIntAdapter.fromJson(reader)
                2 -> desired = nullableIntAdapter.fromJson(reader)
                3 -> missing = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql.Result(
            age = age,
            available = available,
            desired = desired,
            missing = missing
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql.Result?) {
        // Writing a null Result is refused; callers use nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are written in this order even when their values are null, so every output
        // row has the same keys.
        writer.name("age")
        nullableIntAdapter.toJson(writer, value_.age)
        writer.name("available")
        nullableIntAdapter.toJson(writer, value_.available)
        writer.name("desired")
        nullableIntAdapter.toJson(writer, value_.desired)
        writer.name("missing")
        nullableIntAdapter.toJson(writer, value_.missing)
        writer.endObject()
    }

    override fun toString(): String =
        StringTable.l(99, "GeneratedJsonAdapter(K8ClusterDetailCurrentDeploymentQuery.Response.Data.Actor.Account.Nrql.Result)")
}
