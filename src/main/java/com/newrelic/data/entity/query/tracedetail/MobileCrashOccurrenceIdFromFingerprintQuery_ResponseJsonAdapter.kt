/*
 * Reads and writes the top-level Response JSON object with Moshi's streaming reader and writer.
 * fromJson matches keys against options and passes "data" and "errors" to nested adapters taken
 * from moshi at construction, skipping any other key. A bitmask records which keys appeared. When
 * both appear it calls the primary constructor; otherwise it calls the defaults-aware constructor
 * reflectively, so absent properties take their declared defaults. toJson writes both names in a
 * fixed order and rejects a null Response.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.entity.query.tracedetail.MobileCrashOccurrenceIdFromFingerprintQuery.Response
import com.newrelic.data.entity.query.tracedetail.MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileCrashOccurrenceIdFromFingerprintQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
    /**
     * The index order here must match the when branches below, with 0 for data and 1 for errors.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "data")

    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
        emptySet(),
        "errors",
    )

    @Volatile
    private var constructorRef: Constructor<Response>? = null

    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(MobileCrashOccurrenceIdFromFingerprintQuery.Response)")
    }

    override fun fromJson(reader: JsonReader): Response {
        var dataValue: Data? = null
        var errorsValue: List<QuabeDorError>? = null
        // The mask starts with all bits set. Bit 0 is cleared when data is seen and bit 1 when
        // errors is seen, so both together give -1 and ~1 and ~2 = -4.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and value of an unknown key are both skipped so that the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    dataValue = nullableDataAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    errorsValue = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // If only "data" is present, the mask is -2, which is not -4, so the reflective path runs
        // with bit 1 still set and errors falls back to its default of null.
        if (mask == -4) return Response(
            data = dataValue,
            errors = errorsValue,
        )
        else {
            // The constructor lookup is cached in a volatile field. Concurrent first calls may
            // both perform the lookup, which only repeats the work.
            val localConstructor = constructorRef ?: Response::class.java.getDeclaredConstructor(
                Data::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter of the defaults-aware constructor.
            return localConstructor.newInstance(dataValue, errorsValue, mask, null)
        }
    }

    /**
     * Both names are always written, and null values are handed to the nested adapters as they
     * are.
     */
    override fun toJson(writer: JsonWriter, value_: Response?) {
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
}
