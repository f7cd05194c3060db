/*
 * Maps the Account object of the response to and from JSON through Moshi. It has a single nullable
 * property, "nrql", which it passes to Moshi's adapter for the Nrql type. While reading, fromJson
 * clears bit 0 of a mask when "nrql" is seen and ignores every other key. After the object closes,
 * a fully read object goes straight to the primary constructor. A missing key sends the mask to
 * the reflective default-argument constructor, which is cached in constructorRef for reuse. toJson
 * always writes the "nrql" key followed by its value.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileGetHexFingerprintQuery_Response_Data_Actor_AccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MobileGetHexFingerprintQuery.Response.Data.Actor.Account>() {
    @Volatile
    private var constructorRef: Constructor<MobileGetHexFingerprintQuery.Response.Data.Actor.Account>? = null

    /**
     * The single option "nrql" has index 0, which selects the branch that clears bit 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nullableNrqlAdapter: JsonAdapter<MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql?> =
        moshi.adapter(
            MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql::class.java,
            emptySet(),
            "nrql",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(MobileGetHexFingerprintQuery.Response.Data.Actor.Account)"

    override fun fromJson(reader: JsonReader): MobileGetHexFingerprintQuery.Response.Data.Actor.Account {
        var nrql: MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with the prepared options. A result of -1 means the
            // key is unknown, and that entry is discarded.
            when (reader.selectName(options)) {
                0 -> {
                    nrql = nullableNrqlAdapter.fromJson(reader)
                    // An explicit "nrql": null still clears the bit, so the object keeps null
                    // instead of the constructor default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means "nrql" was read, so no defaults are needed. Any other value, in
        // practice -1 when the key is missing, takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            return MobileGetHexFingerprintQuery.Response.Data.Actor.Account(
                nrql = nrql,
            )
        }
        // Argument types are the Nrql class, the Int mask and the marker class. They must stay in
        // step with Account's constructor parameters and with newInstance below.
        val localConstructor: Constructor<MobileGetHexFingerprintQuery.Response.Data.Actor.Account> =
            this.constructorRef
                ?: MobileGetHexFingerprintQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
                    MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The mask's set bits tell the constructor which parameters to replace with their declared
        // defaults; null fills the marker slot.
        return localConstructor.newInstance(
            nrql,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MobileGetHexFingerprintQuery.Response.Data.Actor.Account?,
    ) {
        // Writing a null Account throws here; callers that may hold null need the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        this.nullableNrqlAdapter.toJson(
            writer,
            value_.nrql,
        )
        writer.endObject()
    }
}
