/*
 * Maps the Nrql JSON object to ErrorGroupMetricQuery.Response.Data.Actor.Nrql and back. Its one
 * property, results, is a list whose elements are read and written by Moshi's adapter for a List
 * of Result. Parsing collects results and marks it present in mask0. It then picks between the
 * direct constructor and a cached reflective one that applies the declared default when the key is
 * missing.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class ErrorGroupMetricQuery_Response_Data_Actor_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<ErrorGroupMetricQuery.Response.Data.Actor.Nrql>() {
    @Volatile
    private var constructorRef: Constructor<ErrorGroupMetricQuery.Response.Data.Actor.Nrql>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Built from a parameterized List<Result> type, so Moshi resolves a list adapter that uses the
     * Result adapter for each element. The trailing "results" is the name Moshi reports if no
     * adapter can be found.
     */
    private val nullableListOfNullableResultAdapter:
            JsonAdapter<List<ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result?>?> =
        moshi.adapter<List<ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result?>?>(Types.newParameterizedType(List::class.java,
            ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result::class.java), emptySet(), "results")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ErrorGroupMetricQuery.Response.Data.Actor.Nrql {
        reader.beginObject()
        var results: List<ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result?>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here yields a null list, which still clears bit 0 and so is
                    // treated differently from an absent key.
                    results = this.nullableListOfNullableResultAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return ErrorGroupMetricQuery.Response.Data.Actor.Nrql(
                results = results as List<ErrorGroupMetricQuery.Response.Data.Actor.Nrql.Result>?
            )
        }
        // Bits still set mark absent properties, which the synthetic constructor fills with defaults
        val localConstructor: Constructor<ErrorGroupMetricQuery.Response.Data.Actor.Nrql> = this.constructorRef
            ?: ErrorGroupMetricQuery.Response.Data.Actor.Nrql::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 is -1 when this line is reached, so the constructor substitutes the default for
        // results; the trailing null fills the marker parameter.
        return localConstructor.newInstance(results, mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ErrorGroupMetricQuery.Response.Data.Actor.Nrql?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        this.nullableListOfNullableResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String =
        StringTable.build(68, "GeneratedJsonAdapter(ErrorGroupMetricQuery.Response.Data.Actor.Nrql)")
}
