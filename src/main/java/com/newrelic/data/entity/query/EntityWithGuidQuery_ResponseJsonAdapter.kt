/*
 * Moshi adapter for EntityWithGuidQuery.Response that reads and writes its two keys, data and
 * errors, handing each value to an adapter obtained from the supplied Moshi. fromJson records
 * which keys appeared in a bitmask. When both keys are present it calls the primary constructor
 * directly. Otherwise it reflectively calls Kotlin's default-filling constructor with that mask,
 * so absent parameters take their declared defaults. That reflective constructor is looked up once
 * and cached in a volatile field. toJson always writes both keys, even when their values are null.
 */
package com.newrelic.data.entity.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.entity.query.EntityWithGuidQuery.Response
import com.newrelic.data.entity.query.EntityWithGuidQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityWithGuidQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Response>() {
    /**
     * The key order fixes the indices that selectName returns: 0 for data and 1 for errors.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<Data?> =
        moshi.adapter(
            Data::class.java,
            emptySet(),
            "data",
        )

    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                QuabeDorError::class.java,
            ),
            emptySet(),
            "errors",
        )

    @Volatile
    private var constructorRef: Constructor<Response>? = null

    override fun fromJson(reader: JsonReader): Response? {
        var data: Data? = null
        var errors: List<QuabeDorError>? = null
        // The mask starts with all bits set. Bit 0 is cleared when data is read and bit 1 when
        // errors is read, and a bit left set tells the constructor to use that parameter's
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still counts as present and clears the bit, so the
                    // field gets null rather than its default.
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -4 means both keys were read: -1 with bit 0 and bit 1 cleared is ...11100.
        // With only data present the mask is -2, so the branch below runs.
        if (mask0 == -4) {
            return Response(
                data = data,
                errors = errors,
            )
        } else {
            // Concurrent callers may each look up the constructor, and the last write wins with an
            // equivalent value. The parameter types must match Response's defaults constructor
            // exactly, or the lookup throws.
            val localConstructorRef = this.constructorRef ?: Response::class.java.getDeclaredConstructor(
                Data::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that tells this constructor apart from
            // the primary one.
            return localConstructorRef.newInstance(
                data,
                errors,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Response?,
    ) {
        // Null is rejected here, because writing a null Response is left to a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    /**
     * The number passed to buildString only sets the builder's starting capacity.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("EntityWithGuidQuery.Response").append(')')
    }
}
