/*
 * Serialises each Result row of the response to and from JSON with Moshi. A Result holds three
 * nullable strings: "exceptionAppBuildUuid", "fingerprint" and "handledExceptionUuid". A single
 * String adapter reads and writes all three values. fromJson matches each key to an index from 0
 * to 2 and clears the mask bit with the same number. After the object ends, the mask decides
 * between the primary constructor, used when every key was seen, and the cached reflective
 * default-argument constructor, used when some were missing. toJson writes the three keys in the
 * order they are listed in options.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileGetHexFingerprintQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql.Result>() {
    @Volatile
    private var constructorRef: Constructor<MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql.Result>? = null

    /**
     * The index order fixes the mask bits: "exceptionAppBuildUuid" is bit 0, "fingerprint" is bit
     * 1 and "handledExceptionUuid" is bit 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "exceptionAppBuildUuid",
            "fingerprint",
            "handledExceptionUuid",
        )

    /**
     * One adapter serves all three String properties, because each has the same nullable String
     * type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "exceptionAppBuildUuid",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql.Result)"

    override fun fromJson(reader: JsonReader): MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql.Result {
        var exceptionAppBuildUuid: String? = null
        var fingerprint: String? = null
        var handledExceptionUuid: String? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    exceptionAppBuildUuid = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0, marking "exceptionAppBuildUuid" as read, even if
                    // its value was null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    fingerprint = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1 for "fingerprint". A repeated key overwrites the
                    // earlier value and leaves the mask unchanged.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    handledExceptionUuid = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffb clears bit 2 for "handledExceptionUuid".
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Names outside the three options give -1, and both the name and its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were read. Example: if
        // "fingerprint" is absent, mask0 is 0xfffffffa. Bit 1 is then still set, so the reflective
        // call lets the constructor default "fingerprint".
        if (mask0 == 0xfffffff8.toInt()) {
            return MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql.Result(
                exceptionAppBuildUuid = exceptionAppBuildUuid,
                fingerprint = fingerprint,
                handledExceptionUuid = handledExceptionUuid,
            )
        }
        // Three String parameters, then the Int mask, then the marker class. This must match the
        // constructor's property order, which is also the order of the newInstance arguments
        // below.
        val localConstructor: Constructor<MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql.Result> =
            this.constructorRef
                ?: MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql.Result::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // null fills the marker parameter; the mask carries which of the three properties fall
        // back to defaults.
        return localConstructor.newInstance(
            exceptionAppBuildUuid,
            fingerprint,
            handledExceptionUuid,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MobileGetHexFingerprintQuery.Response.Data.Actor.Account.Nrql.Result?,
    ) {
        // A null Result is not written; this adapter throws instead, and nullSafe() is the way to
        // allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exceptionAppBuildUuid")
        this.nullableStringAdapter.toJson(
            writer,
            value_.exceptionAppBuildUuid,
        )
        writer.name("fingerprint")
        this.nullableStringAdapter.toJson(
            writer,
            value_.fingerprint,
        )
        writer.name("handledExceptionUuid")
        this.nullableStringAdapter.toJson(
            writer,
            value_.handledExceptionUuid,
        )
        writer.endObject()
    }
}
