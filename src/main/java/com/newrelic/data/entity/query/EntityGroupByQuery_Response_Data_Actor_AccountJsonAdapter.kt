/*
 * Reads and writes an Account as a JSON object with one key, "nrql", whose value is handled by the
 * adapter Moshi returns for NrdbQuery. The bit mask built while reading picks between the direct
 * constructor and the cached defaults constructor. Writing emits the key whatever its value is.
 * The JSON key "nrql" differs from the value's type name, so both must be kept as they are.
 */
package com.newrelic.data.entity.query

import com.newrelic.data.entity.query.EntityGroupByQuery.Response.Data.Actor.Account
import com.newrelic.data.entity.query.EntityGroupByQuery.Response.Data.Actor.Account.NrdbQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EntityGroupByQuery_Response_Data_Actor_AccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Account>() {
    /**
     * Index 0 in this list is the "nrql" case in fromJson; adding a key would add a new index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nullableNrdbQueryAdapter: JsonAdapter<NrdbQuery?> =
        moshi.adapter(NrdbQuery::class.java, emptySet(), "nrql")

    @Volatile
    private var constructorRef: Constructor<Account>? = null

    override fun fromJson(reader: JsonReader): Account {
        var nrql: NrdbQuery? = null
        // Bit 0 corresponds to the nrql parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nrql = nullableNrdbQueryAdapter.fromJson(reader)
                    // After this line the mask equals 0xfffffffe, regardless of how many times
                    // "nrql" occurs.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"nrql": {"results": []}} clears bit 0 and calls Account directly; {"other": 1}
        // is skipped and leaves -1, so the reflective constructor supplies the default.
        return if (mask0 == 0xfffffffe.toInt()) {
            Account(
                nrql = nrql,
            )
        } else {
            // Parameter types must match the defaults constructor exactly: the NrdbQuery field,
            // the int mask, then the marker.
            val localConstructor: Constructor<Account> = this.constructorRef ?:
                Account::class.java.getDeclaredConstructor(NrdbQuery::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                nrql,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Account?) {
        // Writing a null Account directly throws; wrapping this adapter with nullSafe() lets null
        // be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        nullableNrdbQueryAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }

    /**
     * 68 = 21 + 46 for the type name + 1.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("EntityGroupByQuery.Response.Data.Actor.Account").append(')')
    }
}
