/*
 * Parses the top-level response of the error group summary query, an object with data and errors
 * keys, into ErrorGroupSummaryQuery.Response and writes it back. data is delegated to the adapter
 * for ErrorGroupSummaryQuery.Response.Data, and errors to a list adapter over QuabeDorError. A
 * two-bit mask records which keys appeared. When both did, the constructor is called directly.
 * Otherwise a reflective constructor, found once and kept in constructorRef, lets the class supply
 * defaults for the missing ones.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

internal class ErrorGroupSummaryQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ErrorGroupSummaryQuery.Response>() {
    @Volatile
    private var constructorRef: Constructor<ErrorGroupSummaryQuery.Response>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<ErrorGroupSummaryQuery.Response.Data?> =
        moshi.adapter<ErrorGroupSummaryQuery.Response.Data?>(ErrorGroupSummaryQuery.Response.Data::class.java,
            emptySet(), "data")

    /**
     * The List type is parameterized with QuabeDorError so that each array element is parsed by
     * Moshi's adapter for that class.
     */
    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError?>?> =
        moshi.adapter<List<QuabeDorError?>?>(Types.newParameterizedType(List::class.java,
            QuabeDorError::class.java), emptySet(), "errors")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ErrorGroupSummaryQuery.Response {
        reader.beginObject()
        var data: ErrorGroupSummaryQuery.Response.Data? = null
        var errors: List<QuabeDorError?>? = null
        // Bit 0 stands for data and bit 1 for errors, matching the option indexes 0 and 1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = this.nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    errors = this.nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. A response that carries data but no errors key ends
        // with mask0 = -2, with bit 1 still set, so errors takes its default through the
        // reflective constructor.
        if (mask0 == -4) {
            return ErrorGroupSummaryQuery.Response(
                data = data,
                errors = errors as List<QuabeDorError>?
            )
        }
        // Bits still set mark absent properties, which the synthetic constructor fills with defaults
        val localConstructor: Constructor<ErrorGroupSummaryQuery.Response> = this.constructorRef
            ?: ErrorGroupSummaryQuery.Response::class.java.getDeclaredConstructor(
                ErrorGroupSummaryQuery.Response.Data::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(data, errors, mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ErrorGroupSummaryQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are passed to the writer even when their values are null.
        writer.beginObject()
        writer.name("data")
        this.nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        this.nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String =
        StringTable.build(53, "GeneratedJsonAdapter(ErrorGroupSummaryQuery.Response)")
}
