/*
 * Reads and writes Account objects, which carry a single nullable "nrql" object decoded by a
 * NrdbQuery adapter from Moshi. The read path mirrors the Actor adapter. A present key, even with
 * a null value, clears bit 0 of mask0 and goes straight to the primary constructor. A missing key
 * leaves mask0 at -1 and routes through the cached default-argument constructor, so Account's own
 * default applies. Writing always emits the "nrql" key.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorResultsQuery.Response.Data.Actor.Account
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MonitorResultsQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {
    public override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(")
        append("MonitorResultsQuery.Response.Data.Actor.Account")
        append(')')
    }

    /**
     * Set only after the first read without "nrql", then shared by later reads on any thread.
     */
    @Volatile
    private var constructorRef: Constructor<Account>? = null

    private val options: JsonReader.Options

    private val nullableNrdbQueryAdapter: JsonAdapter<Account.NrdbQuery?>

    init {
        // Index 0 here is the only name selectName can match. Every other key returns -1 and is
        // skipped.
        options = JsonReader.Options.of(
            "nrql"
        )

        nullableNrdbQueryAdapter = moshi.adapter<Account.NrdbQuery?>(
            Account.NrdbQuery::class.java,
            emptySet(), "nrql"
        )

    }

    public override fun fromJson(reader: JsonReader): Account {
        reader.beginObject()

        var nrql: Account.NrdbQuery? = null
        // Bit n cleared means the n-th property was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Duplicate "nrql" keys overwrite the earlier value, and the bit stays
                    // cleared.
                    nrql = nullableNrdbQueryAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON {"nrql": null} gives mask0 -2, so Account is built with nrql = null
        // instead of the default.
        if (mask0 == (1 shl 0).inv()) {
            return Account(
                nrql = nrql
            )
        }
        // Absent properties take their default values through the synthetic constructor.
        val localConstructor: Constructor<Account> = this.constructorRef
            ?: Account::class.java.getDeclaredConstructor(Account.NrdbQuery::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For JSON {} mask0 is -1. The set bit 0 makes the constructor ignore the passed null and
        // use its default for nrql.
        return localConstructor.newInstance(
            nrql,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        nullableNrdbQueryAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }
}
