/*
 * Reads and writes DetailedEntityQuery.Response, taking the adapters for the Data type and for a
 * list of QuabeDorError from Moshi at construction. fromJson walks the object, fills whichever of
 * the two fields it finds, and clears one bit per key in mask0. If both keys were seen, the
 * constructor is called directly. If either is absent, a reflectively found default-argument
 * constructor, cached in constructorRef, receives the mask and fills the missing fields with their
 * defaults. toJson always writes "data" before "errors".
 */
package com.newrelic.data.entity.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Wraps a "data" object and an "errors" list of QuabeDorError, either of which may be absent or
 * null.
 */
public class DetailedEntityQuery_ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailedEntityQuery.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<DetailedEntityQuery.Response.Data?> =
        moshi.adapter(DetailedEntityQuery.Response.Data::class.java, emptySet(), "data")

    /**
     * The parameterized List type makes Moshi decode each element of the errors array with the
     * QuabeDorError adapter.
     */
    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
            emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<DetailedEntityQuery.Response>? = null

    override fun fromJson(reader: JsonReader): DetailedEntityQuery.Response {
        var data: DetailedEntityQuery.Response.Data? = null
        var errors: List<QuabeDorError>? = null
        // Bits 0 and 1 correspond to data and errors in that order. -1 means neither has been read
        // yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    // Clearing the bit happens even for "data": null, so a present null overrides
                    // the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a reply with only "errors" leaves bit 0 set, giving 0xfffffffe. That does not
        // match 0xfffffffc, so data falls back to its default through the reflective path.
        return if (mask0 == 0xfffffffc.toInt()) {
            DetailedEntityQuery.Response(
                data = data,
                errors = errors
            )
        } else {
            // The argument list must match the Data, List, int mask and marker signature that
            // Kotlin produces for default arguments, or the lookup throws.
            val localConstructor = constructorRef ?:
                    DetailedEntityQuery.Response::class.java.getDeclaredConstructor(
                        DetailedEntityQuery.Response.Data::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // Unread slots are passed as null but are ignored wherever their mask bit is still
            // set.
            localConstructor.newInstance(
                data,
                errors,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DetailedEntityQuery.Response?) {
        // Rejects a null Response outright. nullSafe() must wrap this adapter for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        // The errors list, null or not, goes through the list adapter, which serializes each
        // QuabeDorError in turn.
        nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("DetailedEntityQuery.Response").append(')')
    }
}
