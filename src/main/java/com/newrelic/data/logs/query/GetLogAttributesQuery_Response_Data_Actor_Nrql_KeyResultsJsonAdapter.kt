/*
 * Serialises Actor.Nrql.KeyResults as a JSON object whose "results" key holds an array of KeySet
 * entries. The list adapter comes from Moshi for the parameterised type List<KeyResults.KeySet>,
 * so element handling lies with whatever adapter Moshi finds for KeySet. Reading uses the primary
 * constructor when "results" is present, even as null, and otherwise a cached reflective
 * default-argument constructor. Writing always emits "results".
 */
package com.newrelic.data.logs.query

import StringLookup.StringTable
import com.newrelic.data.logs.query.GetLogAttributesQuery.Response.Data.Actor
import com.newrelic.data.logs.query.GetLogAttributesQuery.Response.Data.Actor.Nrql.KeyResults
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetLogAttributesQuery_Response_Data_Actor_Nrql_KeyResultsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Actor.Nrql.KeyResults>() {

    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Built with Types.newParameterizedType so Moshi sees the element type; the raw List class
     * alone would not say what the elements are.
     */
    private val nullableListOfKeySetAdapter: JsonAdapter<List<KeyResults.KeySet>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            KeyResults.KeySet::class.java), emptySet(), "results")

    @Volatile
    private var constructorRef: Constructor<KeyResults>? = null

    override fun toString(): String =
        StringTable.build(79, "GeneratedJsonAdapter(GetLogAttributesQuery.Response.Data.Actor.Nrql.KeyResults)")

    override fun fromJson(reader: JsonReader): KeyResults {
        var results: List<KeyResults.KeySet>? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = nullableListOfKeySetAdapter.fromJson(reader)
                    mask0 = -2
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return KeyResults(
                results = results
            )
        }
        // A missing field falls back to the constructor's default value
        val localConstructor = this.constructorRef ?: KeyResults::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // mask0 of -1 (every bit set) asks for the declared default of results; the parameter
        // types given to getDeclaredConstructor above must match the synthetic constructor (List,
        // Int, marker) or the lookup throws NoSuchMethodException.
        return localConstructor.newInstance(results, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: KeyResults?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableListOfKeySetAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
