/*
 * Converts the nrql object, which carries an optional "results" list of Result entries, between
 * JSON and its model. The list is handled by an adapter for the parameterized List<Result> type,
 * so each element passes through the Result adapter. fromJson records in a mask whether "results"
 * was present and builds the object either directly or through a cached constructor that supplies
 * defaults. toJson writes the list back under "results".
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetInfraGroupByQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * A parameterized List type lets Moshi pick a collection adapter whose elements use the Result
     * adapter. An element missing "key" or "type" therefore fails the whole read.
     */
    private val nullableListOfResultAdapter: JsonAdapter<List<GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql.Result>?>
            = moshi.adapter<List<GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql.Result>?>(
                Types.newParameterizedType(List::class.java,
                    GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql.Result::class.java),
                    emptySet(), "results")

    @Volatile
    private var constructorRef: Constructor<GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql>? =
        null

    override fun toString(): String = buildString(75) {
            append("GeneratedJsonAdapter(").append("GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql")
                        .append(')')
    }

    override fun fromJson(reader: JsonReader): GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql
    {
        var results:
                List<GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql.Result>? = null
        // Seeing "results" clears bit 0 and gives -2, so the plain constructor is used. Without it
        // the mask stays -1 and results takes its default. "results": [] yields an empty list, and
        // "results": null yields null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are consumed with their values, so the loop only stops at the
                    // object's end.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A later "results" replaces an earlier one entirely; the lists are not
                    // merged.
                    results = nullableListOfResultAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, else the synthetic one with defaults.
        return if (mask0 == 0xfffffffe.toInt()) {
            GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql(
                results = results
            )
        } else {
            // Reflection sees erased parameter types, so the lookup uses raw List rather than
            // List<Result>, followed by the int mask and the marker type. The constructor is
            // cached after the first lookup.
            val localConstructor:
                    Constructor<GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql> =
                        this.constructorRef ?: GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql::class.java.getDeclaredConstructor(
                                List::class.java,
                                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                                )
                                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                results,
                mask0,
                null
            )
        }
    }

    override
            fun toJson(writer: JsonWriter,
                       value_: GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        // The name is always written; a null list is passed on to the nullable adapter as is.
        nullableListOfResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
