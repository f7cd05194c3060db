/*
 * Reads and writes the Nrql object as JSON with one recognised key, "results", whose value is a
 * list of string-keyed maps. A Moshi adapter for that parameterised type decodes the list.
 * fromJson records in mask0 whether "results" appeared. It then picks either the direct
 * constructor or a reflected constructor that fills in defaults, cached in constructorRef. toJson
 * writes "results" whether or not the value is null.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LambdaEventQuery_Response_Data_Actor_Account_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<LambdaEventQuery.Response.Data.Actor.Account.Nrql>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Built with Types because a Class object alone cannot carry the List and Map type arguments;
     * the field's declared type also allows a null list and null map entries.
     */
    private val nullableListOfMapOfNullableStringNullableAnyAdapter:
            JsonAdapter<List<Map<String, Any?>?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)),
        emptySet(), "results")

    @Volatile
    private var constructorRef: Constructor<LambdaEventQuery.Response.Data.Actor.Account.Nrql>? =
        null

    override public fun toString(): String =
        "GeneratedJsonAdapter(LambdaEventQuery.Response.Data.Actor.Account.Nrql)"

    override public fun fromJson(reader: JsonReader): LambdaEventQuery.Response.Data.Actor.Account.Nrql {
        var results: List<Map<String, Any?>?>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = nullableListOfMapOfNullableStringNullableAnyAdapter.fromJson(reader)
                    // Clearing bit 0 marks results as supplied. Example: {"results":[]} leaves
                    // mask0 at 0xfffffffe, so the direct constructor gets an empty list, while {}
                    // leaves mask0 at -1.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped name and value together, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            LambdaEventQuery.Response.Data.Actor.Account.Nrql(
                results = results as List<Map<String, Any?>>?,
            )
        } else {
            // The reflected constructor takes the values, the mask and a marker argument; set bits
            // in the mask tell it which parameters to replace with their defaults.
            val localConstructor: Constructor<LambdaEventQuery.Response.Data.Actor.Account.Nrql> =
                this.constructorRef ?:
                    LambdaEventQuery.Response.Data.Actor.Account.Nrql::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                results,
                mask0,
                null
            )
        }
    }

    override public fun toJson(writer: JsonWriter, value_: LambdaEventQuery.Response.Data.Actor.Account.Nrql?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("results")
        nullableListOfMapOfNullableStringNullableAnyAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
