/*
 * Turns a JSON object with an optional "nrql" member into an Account and writes it back, with
 * Nrql's own adapter handling the nested value. Reading clears bit 0 of a mask when "nrql" is met.
 * It skips any other name together with its value, and then picks a constructor from the final
 * mask. The default-argument constructor is used only when "nrql" never appeared, and it is cached
 * after the first reflective lookup. Writing rejects a null Account and always emits the "nrql"
 * name.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId.Response.Data.Actor.Account
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId.Response.Data.Actor.Account.Nrql
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileGetHexBlobId_Response_Data_Actor_AccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Account>() {
    /**
     * Options encodes the names once, so selectName can match them without decoding each key into
     * a new string.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nullableNrqlAdapter: JsonAdapter<Nrql?> = moshi.adapter(Nrql::class.java, emptySet(),
        "nrql")

    @Volatile
    private var constructorRef: Constructor<Account>? = null

    override fun toString(): String = StringTable.build(68, "GeneratedJsonAdapter(MobileGetHexBlobId.Response.Data.Actor.Account)")

    override fun fromJson(reader: JsonReader): Account {
        var nrql: Nrql? = null
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nrql = nullableNrqlAdapter.fromJson(reader)
                    // If "nrql" occurs twice, the second value replaces the first, and the bit
                    // stays cleared.
                    _mask = _mask and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (_mask == 0xfffffffe.toInt()) {
            Account(
                nrql = nrql
            )
        } else {
            // The synthetic constructor takes the Nrql value, the int mask and a marker. Kotlin
            // substitutes the default for each parameter whose bit is still set.
            val localConstructor: Constructor<Account> = this.constructorRef ?:
                    Account::class.java.getDeclaredConstructor(Nrql::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                nrql,
                _mask,
                null
            )
        }
    }

    /**
     * Throws instead of writing null, because this adapter only handles non-null Account values.
     */
    override fun toJson(writer: JsonWriter, value_: Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        this.nullableNrqlAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }
}
