/*
 * Converts MobileCrashAttributesDetailQuery.Response to and from JSON, delegating the data and
 * errors values to adapters taken from the supplied Moshi. fromJson records which of the two keys
 * appeared in a bit mask. If both keys appeared, it calls the plain constructor. If either was
 * missing, it calls a cached synthetic constructor that applies the Kotlin defaults. toJson writes
 * both keys for every value.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.entity.query.tracedetail.MobileCrashAttributesDetailQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileCrashAttributesDetailQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Response>() {
    /**
     * The order here fixes what selectName returns in fromJson: 0 for data and 1 for errors.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<Response.Data?> =
        moshi.adapter(Response.Data::class.java, emptySet(), "data")

    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
                emptySet(), "errors")

    /**
     * Looked up lazily and cached; volatile makes the stored reference visible across threads, and
     * two threads racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Response>? = null

    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("MobileCrashAttributesDetailQuery.Response").append(')')
    }

    override fun fromJson(reader: JsonReader): Response {
        var data: Response.Data? = null
        var errors: List<QuabeDorError>? = null
        // Bits still set mark properties absent from the JSON; those fall back to constructor defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    // If only data appears, mask0 ends as 0xfffffffe with bit 1 still set, so
                    // errors takes its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // This value means both keys were read, so the plain two-argument constructor is enough.
        if (mask0 == 0xfffffffc.toInt()) {
            return Response(data, errors)
        }
        val localConstructor: Constructor<Response> = this.constructorRef
            ?: Response::class.java.getDeclaredConstructor(
                Response.Data::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which parameters to default, and the trailing
        // null fills its marker parameter.
        return localConstructor.newInstance(data, errors, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Response?) {
        // A null Response is rejected here; callers must wrap the adapter with nullSafe to write a
        // JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
