/*
 * Reads and writes MonitorRunTestMutation.Response as a JSON object with "data" and "errors" keys.
 * "data" goes to Moshi's adapter for Response.Data, and "errors" goes to a list adapter for
 * Response.Error. fromJson records in mask0 which keys appeared. It calls the primary constructor
 * only when both keys appeared, and otherwise a reflective defaults constructor cached in
 * constructorRef. toJson writes both names in a fixed order.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class MonitorRunTestMutation_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonitorRunTestMutation.Response>() {
    /**
     * selectName gives 0 for "data", 1 for "errors" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<MonitorRunTestMutation.Response.Data?> =
        moshi.adapter<MonitorRunTestMutation.Response.Data?>(
            MonitorRunTestMutation.Response.Data::class.java, emptySet(),
            "data"
        )

    /**
     * Element type is built with Types.newParameterizedType, since a Kotlin List is a
     * java.util.List at runtime.
     */
    private val nullableListOfNullableErrorAdapter: JsonAdapter<List<MonitorRunTestMutation.Response.Error>?> =
        moshi.adapter<List<MonitorRunTestMutation.Response.Error>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                MonitorRunTestMutation.Response.Error::class.java
            ), emptySet(),
            "errors"
        )

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MonitorRunTestMutation.Response>? = null

    /**
     * The capacity 53 equals the exact length of the resulting string.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("MonitorRunTestMutation.Response").append(')')
        }

    override fun fromJson(reader: JsonReader): MonitorRunTestMutation.Response {
        var data: MonitorRunTestMutation.Response.Data? = null
        var errors: List<MonitorRunTestMutation.Response.Error>? = null
        // Bits still set mark properties that fall back to their default values
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    data = this.nullableDataAdapter.fromJson(reader)
                    // Clears bit 0, which marks data as supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    errors = this.nullableListOfNullableErrorAdapter.fromJson(reader)
                    // Clears bit 1, which marks errors as supplied. With both keys, -1 and ~1 and
                    // ~2 gives -4.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        if (mask0 == -4) {
            return MonitorRunTestMutation.Response(
                data = data,
                errors = errors
            )
        } else {
            // The constructor parameter list is (Data, List, Int mask, marker); its set bits
            // select which properties take their defaults.
            val localConstructor = this.constructorRef
                ?: (MonitorRunTestMutation.Response::class.java).getDeclaredConstructor(
                    MonitorRunTestMutation.Response.Data::class.java, MutableList::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                data,
                errors,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MonitorRunTestMutation.Response?) {
        if (value_ == null) {
            // Throws rather than writing a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        this.nullableDataAdapter.toJson(writer, value_.data)
        // "errors" is always written after "data", even when either value is null.
        writer.name("errors")
        this.nullableListOfNullableErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
