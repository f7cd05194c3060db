/*
 * Converts a JSON object with one optional member, literally named "nr.blobId", to a Result whose
 * blobId property holds that string, and back again. fromJson clears bit 0 of a mask when the
 * member is read and skips all other names. It then calls the plain constructor if the member was
 * present, or the default-argument constructor if it was not; the latter is found by reflection
 * once and cached. toJson writes the same dotted name, so its output reads back through fromJson.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId.Response.Data.Actor.Account.Nrql.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileGetHexBlobId_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Result>() {
    /**
     * The dot is part of the key; it does not denote a nested path, so {"nr":{"blobId":"x"}} is
     * not matched.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nr.blobId")

    /**
     * The last argument gives the property name Moshi uses in its error messages, which is why it
     * differs from the JSON key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "blobId")

    @Volatile
    private var constructorRef: Constructor<Result>? = null

    override fun toString(): String =
        StringTable.build(80, "GeneratedJsonAdapter(MobileGetHexBlobId.Response.Data.Actor.Account.Nrql.Result)")

    override fun fromJson(reader: JsonReader): Result {
        var blobId: String? = null
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The value must be a JSON string or null for the String adapter.
                    blobId = nullableStringAdapter.fromJson(reader)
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
        // For {"nr.blobId":"ab"} the mask is 0xfffffffe and Result("ab") is built directly.
        return if (_mask == 0xfffffffe.toInt()) {
            Result(
                blobId = blobId
            )
        } else {
            val localConstructor: Constructor<Result> = this.constructorRef ?:
                    Result::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults. Here only
            // bit 0 matters.
            localConstructor.newInstance(
                blobId,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nr.blobId")
        this.nullableStringAdapter.toJson(writer, value_.blobId)
        writer.endObject()
    }
}
