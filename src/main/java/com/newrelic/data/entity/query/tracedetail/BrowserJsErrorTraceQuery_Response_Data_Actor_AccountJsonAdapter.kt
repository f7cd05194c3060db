/*
 * Handles the account object of the reply, whose only member nrql holds the query results.
 * fromJson reads nrql through a nested adapter and tracks its presence in bit 0 of a mask; a
 * complete object goes through the direct constructor, and an object without nrql goes through a
 * cached reflected constructor that applies the default. toJson writes nrql back under the same
 * name.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrowserJsErrorTraceQuery_Response_Data_Actor_AccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrowserJsErrorTraceQuery.Response.Data.Actor.Account>() {

    /**
     * Index 0 here stands for nrql; names outside this list yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    /**
     * Both directions of the nrql member go through this one adapter, obtained from the Moshi
     * given at construction.
     */
    private val nullableNrdbQueryAdapter:
        JsonAdapter<BrowserJsErrorTraceQuery.Response.Data.Actor.Account.NrdbQuery?> =
        moshi.adapter(
            BrowserJsErrorTraceQuery.Response.Data.Actor.Account.NrdbQuery::class.java,
            emptySet(),
            "nrql",
        )

    @Volatile
    private var constructorRef:
        Constructor<BrowserJsErrorTraceQuery.Response.Data.Actor.Account>? = null

    override fun fromJson(reader: JsonReader): BrowserJsErrorTraceQuery.Response.Data.Actor.Account {
        var nrql: BrowserJsErrorTraceQuery.Response.Data.Actor.Account.NrdbQuery? = null

        // Bit mask of properties that were not present and fall back to defaults
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nrql = nullableNrdbQueryAdapter.fromJson(reader)
                    // Presence is recorded even if nrql is JSON null; only an absent name keeps
                    // bit 0 set.
                    mask = (mask and 0xfffffffe.toInt())
                }
                -1 -> {
                    // Discarding unknown members lets the reply carry extra fields without
                    // failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only -2 means nrql was present; the initial -1 remains when the object had no nrql key.
        if (mask == -2) {
            return BrowserJsErrorTraceQuery.Response.Data.Actor.Account(
                nrql = nrql,
            )
        } else {
            val localConstructor:
                Constructor<BrowserJsErrorTraceQuery.Response.Data.Actor.Account>

            val currentConstructor = constructorRef

            if (currentConstructor == null) {
                // The lookup needs the nrql parameter type, the int mask and the marker type,
                // matching Account's declared constructor.
                localConstructor =
                    BrowserJsErrorTraceQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
                        BrowserJsErrorTraceQuery.Response.Data.Actor.Account.NrdbQuery::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                constructorRef = localConstructor
            } else {
                localConstructor = currentConstructor
            }

            // The set bit 0 makes the constructor take the default for nrql, so the null passed
            // here is not used.
            return localConstructor.newInstance(nrql, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: BrowserJsErrorTraceQuery.Response.Data.Actor.Account?,
    ) {
        // A null Account cannot be written by this adapter directly; a null-tolerant wrapper is
        // required.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("nrql")

        nullableNrdbQueryAdapter.toJson(writer, value.nrql)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("BrowserJsErrorTraceQuery.Response.Data.Actor.Account")
        append(')')
    }
}
