/*
 * Reads and writes the Actor object inside the response Data as JSON with Moshi. Its only
 * property, "account", is nullable, and this adapter delegates it to Moshi's adapter for the
 * Account type. On reading, a bitmask tracks whether "account" was present. When it was, the
 * primary constructor builds the object directly. When it was missing, the mask goes to Kotlin's
 * default-argument constructor, which is looked up by reflection once and then kept in
 * constructorRef. Writing always emits the "account" key.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileGetHexFingerprintQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MobileGetHexFingerprintQuery.Response.Data.Actor>() {
    /**
     * Starts null and is filled on the first fromJson call that needs defaults; later calls reuse
     * it.
     */
    @Volatile
    private var constructorRef: Constructor<MobileGetHexFingerprintQuery.Response.Data.Actor>? = null

    /**
     * Position 0 here ("account") corresponds to bit 0 cleared in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    private val nullableAccountAdapter: JsonAdapter<MobileGetHexFingerprintQuery.Response.Data.Actor.Account?> =
        moshi.adapter(
            MobileGetHexFingerprintQuery.Response.Data.Actor.Account::class.java,
            emptySet(),
            "account",
        )

    override fun toString(): String = "GeneratedJsonAdapter(MobileGetHexFingerprintQuery.Response.Data.Actor)"

    override fun fromJson(reader: JsonReader): MobileGetHexFingerprintQuery.Response.Data.Actor {
        var account: MobileGetHexFingerprintQuery.Response.Data.Actor.Account? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than "account" gives -1. Both its name and its value, including nested
            // objects or arrays, are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    account = nullableAccountAdapter.fromJson(reader)
                    // Clearing the bit here means the value came from JSON, null included, so the
                    // constructor default is not used for this property.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: the object {"account": {...}} leaves mask0 at 0xfffffffe and takes this direct
        // path. The object {} leaves mask0 at -1 and falls through to the reflective call.
        if (mask0 == 0xfffffffe.toInt()) {
            return MobileGetHexFingerprintQuery.Response.Data.Actor(
                account = account,
            )
        }
        // The lookup needs the property type, the primitive Int for the mask, and the marker
        // class, in that order. A mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<MobileGetHexFingerprintQuery.Response.Data.Actor> =
            this.constructorRef
                ?: MobileGetHexFingerprintQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                    MobileGetHexFingerprintQuery.Response.Data.Actor.Account::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter. The mask tells the constructor which
        // arguments to replace with defaults.
        return localConstructor.newInstance(
            account,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MobileGetHexFingerprintQuery.Response.Data.Actor?,
    ) {
        // Null input is refused here; wrapping the adapter with nullSafe() handles null before
        // this check.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        this.nullableAccountAdapter.toJson(
            writer,
            value_.account,
        )
        writer.endObject()
    }
}
