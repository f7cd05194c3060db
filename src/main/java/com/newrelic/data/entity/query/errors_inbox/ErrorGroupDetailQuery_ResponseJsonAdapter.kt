/*
 * Reads and writes Response objects for Moshi. fromJson walks the object once, matches "data" and
 * "errors" by their index in options, and hands each value to a nested adapter obtained from
 * Moshi. Unknown keys are skipped. A bitmask records which keys appeared: when both did, the
 * primary constructor is called; otherwise a constructor found by reflection receives the mask and
 * fills in defaults. That constructor is cached in a volatile field and reused on later calls.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupDetailQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorGroupDetailQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response>() {
    /**
     * The order here fixes the indices 0 and 1 that selectName returns and the when branches test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")
    private val nullableDataAdapter: JsonAdapter<Response.Data?> =
        moshi.adapter(Response.Data::class.java, emptySet(), "data")

    private val nullableListOfQuabeDorErrorAdapter:
            JsonAdapter<List<QuabeDorError>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                QuabeDorError::class.java
            ),
            emptySet(), "errors"
        )

    @Volatile
    private var constructorRef: Constructor<Response>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ErrorGroupDetailQuery.Response)"

    override fun fromJson(reader: JsonReader): Response {
        var data: Response.Data? = null
        var errors: List<QuabeDorError>? = null
        // Starts at -1 with all bits set, and each key read clears its bit. Reading both gives -1
        // and ~1 and ~2, which is -4. Reading only data gives -2, where bit 1 still set tells the
        // constructor to default errors to null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are consumed and ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so the primary constructor can be used directly
        if (mask0 == -4) {
            return Response(
                data = data,
                errors = errors
            )
        }
        // Missing fields take their defaults through the synthetic default constructor
        val localConstructor = this.constructorRef
            ?: Response::class.java.getDeclaredConstructor(
                Response.Data::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Two threads may both look the constructor up before caching it, but both find the same
        // constructor.
        return localConstructor.newInstance(data, errors, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Response?) {
        // A null value must be handled by wrapping this adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in a fixed order, data then errors, each through the same nested
        // adapter used for reading.
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
