/*
 * Maps Actor.Nrql to and from a JSON object whose "results" key holds a Nrql.KeyResults, handled
 * by the adapter Moshi returns for that type. When reading, an explicit null under "results" is
 * kept as null. A missing "results" lets the class's own default apply through its synthetic
 * default-argument constructor, found once and kept in constructorRef. Writing always names
 * "results" and passes the value, null included, to the nested adapter.
 */
package com.newrelic.data.logs.query

import StringLookup.StringTable
import com.newrelic.data.logs.query.GetLogAttributesQuery.Response.Data.Actor
import com.newrelic.data.logs.query.GetLogAttributesQuery.Response.Data.Actor.Nrql
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetLogAttributesQuery_Response_Data_Actor_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<Actor.Nrql>() {

    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val nullableKeyResultsAdapter: JsonAdapter<Nrql.KeyResults?> =
        moshi.adapter(Nrql.KeyResults::class.java, emptySet(), "results")

    @Volatile
    private var constructorRef: Constructor<Actor.Nrql>? = null

    override fun toString(): String =
        StringTable.build(68, "GeneratedJsonAdapter(GetLogAttributesQuery.Response.Data.Actor.Nrql)")

    override fun fromJson(reader: JsonReader): Actor.Nrql {
        var results: Nrql.KeyResults? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = nullableKeyResultsAdapter.fromJson(reader)
                    // Setting -2 (bit 0 cleared) marks results as present, so the primary
                    // constructor is used below even when the JSON held {"results": null}.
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
            return Actor.Nrql(
                results = results
            )
        }
        // A missing field falls back to the constructor's default value
        val localConstructor = this.constructorRef ?: Actor.Nrql::class.java.getDeclaredConstructor(
            Nrql.KeyResults::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Reached only when "results" never appeared: mask0 is -1, all bits set, so the default
        // for results is used; the trailing null fills the marker argument.
        return localConstructor.newInstance(results, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Actor.Nrql?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        nullableKeyResultsAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
