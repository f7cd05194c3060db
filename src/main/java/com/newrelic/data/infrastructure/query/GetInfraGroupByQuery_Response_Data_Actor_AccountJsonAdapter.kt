/*
 * Converts the account object between JSON and its model; its single optional member "nrql" is
 * read and written through the Nrql adapter from Moshi. While reading, fromJson skips unrecognised
 * names and clears a mask bit when "nrql" appears. Afterwards the mask chooses the plain
 * constructor, or a defaulting constructor found once by reflection and cached for later reads.
 * toJson writes only the "nrql" name and its value.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetInfraGroupByQuery_Response_Data_Actor_AccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInfraGroupByQuery.Response.Data.Actor.Account>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nullableNrqlAdapter: JsonAdapter<GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql?>
            = moshi.adapter<GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql?>(
        GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql::class.java,
        emptySet(), "nrql")

    @Volatile
    private var constructorRef: Constructor<GetInfraGroupByQuery.Response.Data.Actor.Account>? = null

    override fun toString(): String = buildString(70) {
            append("GeneratedJsonAdapter(").append("GetInfraGroupByQuery.Response.Data.Actor.Account")
                        .append(')')
    }

    override fun fromJson(reader: JsonReader): GetInfraGroupByQuery.Response.Data.Actor.Account {
        var nrql: GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql? = null
        // For {"nrql": {...}} bit 0 is cleared and the mask becomes -2, the value that selects the
        // plain constructor. For {} it stays -1, so the defaulting path supplies nrql. For
        // {"nrql": null} the mask is -2 and nrql is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // member.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If "nrql" occurs more than once, the last occurrence wins.
                    nrql = nullableNrqlAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, else the synthetic one with defaults.
        return if (mask0 == 0xfffffffe.toInt()) {
            GetInfraGroupByQuery.Response.Data.Actor.Account(
                nrql = nrql
            )
        } else {
            // The lookup names the Nrql type, the int mask and the marker type. The volatile cache
            // lets every thread reuse one constructor after the first lookup.
            val localConstructor:
                    Constructor<GetInfraGroupByQuery.Response.Data.Actor.Account> =
                        this.constructorRef ?: GetInfraGroupByQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(GetInfraGroupByQuery.Response.Data.Actor.Account.Nrql::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it }
            localConstructor.newInstance(
                nrql,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetInfraGroupByQuery.Response.Data.Actor.Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // "nrql" is written even for a null value; whether null then appears depends on the
        // nullable adapter and the writer.
        writer.name("nrql")
        nullableNrqlAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }
}
