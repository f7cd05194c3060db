/*
 * Converts the Data part of the fingerprint query response to and from JSON with Moshi. Data has
 * one nullable property, "actor", and this adapter hands its value to the adapter Moshi supplies
 * for the Actor type. fromJson reads the object's keys and records in a bitmask which properties
 * appeared. If every property appeared, it calls the primary constructor; otherwise it calls the
 * Kotlin default-argument constructor, found by reflection and cached in constructorRef. toJson
 * writes the same key back.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileGetHexFingerprintQuery_Response_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MobileGetHexFingerprintQuery.Response.Data>() {
    @Volatile
    private var constructorRef: Constructor<MobileGetHexFingerprintQuery.Response.Data>? = null

    /**
     * Index 0 of these options is "actor", and that index matches bit 0 of mask0 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<MobileGetHexFingerprintQuery.Response.Data.Actor?> =
        moshi.adapter(
            MobileGetHexFingerprintQuery.Response.Data.Actor::class.java,
            emptySet(),
            "actor",
        )

    override fun toString(): String = "GeneratedJsonAdapter(MobileGetHexFingerprintQuery.Response.Data)"

    override fun fromJson(reader: JsonReader): MobileGetHexFingerprintQuery.Response.Data {
        var actor: MobileGetHexFingerprintQuery.Response.Data.Actor? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "actor" and -1 for any other key. For -1 the key and its
            // whole value are skipped, so extra fields do not fail the parse.
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed on instead of the constructor default. A repeated key simply
                    // overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "actor" was read, mask0 is 0xfffffffe and the plain constructor is used. If it was
        // absent, mask0 stays -1 (all bits set) and the reflective path below lets Data apply its
        // own default.
        if (mask0 == 0xfffffffe.toInt()) {
            return MobileGetHexFingerprintQuery.Response.Data(
                actor = actor,
            )
        }
        // The parameter types must match the synthetic constructor exactly: the property type, an
        // Int mask, then the marker class. Adding or reordering properties in Data requires the
        // same change here and in newInstance.
        val localConstructor: Constructor<MobileGetHexFingerprintQuery.Response.Data> =
            this.constructorRef
                ?: MobileGetHexFingerprintQuery.Response.Data::class.java.getDeclaredConstructor(
                    MobileGetHexFingerprintQuery.Response.Data.Actor::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            actor,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MobileGetHexFingerprintQuery.Response.Data?,
    ) {
        // A null value throws instead of being written as JSON null; nullSafe() handles null
        // before this adapter is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        this.nullableActorAdapter.toJson(
            writer,
            value_.actor,
        )
        writer.endObject()
    }
}
