/*
 * Converts the Nrql part of the response, which holds a list of Result objects and an untyped
 * "totalResult", to and from JSON with Moshi. The list goes through a Moshi adapter for
 * List<Result>, and totalResult goes through Moshi's adapter for Any. fromJson gives each key its
 * own mask bit: bit 0 for "results" and bit 1 for "totalResult". When both bits are cleared, the
 * primary constructor is called. Otherwise the Kotlin default-argument constructor is called
 * reflectively with the mask and cached in constructorRef. toJson writes both keys in that order.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileGetHexFingerprintQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql>() {
    @Volatile
    private var constructorRef: Constructor<MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql>? = null

    /**
     * The option indices give the mask bits: "results" is index 0 and bit 0, and "totalResult" is
     * index 1 and bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "totalResult")

    /**
     * The adapter is built from a parameterized List type, so each element of the list is read
     * with Moshi's adapter for Result.
     */
    private val nullableListOfNullableResultAdapter: JsonAdapter<List<MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql.Result?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql.Result::class
                    .java,
            ),
            emptySet(),
            "results",
        )

    /**
     * For an Any target, Moshi produces plain values: maps for objects, lists for arrays, and
     * strings, doubles, booleans or null. So totalResult keeps whatever shape the JSON had.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(
            Any::class.java,
            emptySet(),
            "totalResult",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql)"

    override fun fromJson(reader: JsonReader): MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql {
        var results: List<MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql.Result?>? = null
        var totalResult: Any? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = nullableListOfNullableResultAdapter.fromJson(reader)
                    // Clears bit 0: 0xffffffff and 0xfffffffe gives 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    totalResult = nullableAnyAdapter.fromJson(reader)
                    // Clears bit 1. After both keys have been read, mask0 is 0xfffffffe and
                    // 0xfffffffd, which is 0xfffffffc.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped along with their full value, so extra fields in the
                    // response do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only "results" appears, mask0 is 0xfffffffe. Bit 1 is still set, so the
        // reflective constructor gives totalResult its default. If both keys appear, mask0 is
        // 0xfffffffc and this direct call runs.
        if (mask0 == 0xfffffffc.toInt()) {
            return MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql(
                results = results as List<MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql.Result>?,
                totalResult = totalResult,
            )
        }
        // Generic parameters are erased, so the lookup lists the raw List class and Any's class.
        // These are followed by the Int mask and the marker class, in the constructor's parameter
        // order.
        val localConstructor: Constructor<MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql> =
            this.constructorRef
                ?: MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql::class.java.getDeclaredConstructor(
                    List::class.java,
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The arguments follow the same order as the lookup above; null fills the marker
        // parameter.
        return localConstructor.newInstance(
            results,
            totalResult,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql?,
    ) {
        // A null Nrql is rejected; only the nullSafe() wrapper can write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        this.nullableListOfNullableResultAdapter.toJson(
            writer,
            value_.results,
        )
        writer.name("totalResult")
        this.nullableAnyAdapter.toJson(
            writer,
            value_.totalResult,
        )
        writer.endObject()
    }
}
