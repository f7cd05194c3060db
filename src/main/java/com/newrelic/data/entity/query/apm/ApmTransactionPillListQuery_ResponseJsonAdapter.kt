/*
 * Converts the top-level Response between JSON and objects. It reads the data and errors keys and
 * hands each value to the adapter Moshi supplies for its type. fromJson records in a bit mask
 * which keys appeared. It then calls the ordinary constructor, or, when a key was absent, a
 * reflective constructor that takes the mask so that Kotlin defaults fill the gaps. toJson always
 * writes both names, in a fixed order.
 */
package com.newrelic.data.entity.query.apm

import com.newrelic.data.entity.query.apm.ApmTransactionPillListQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApmTransactionPillListQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
    /**
     * The index in this list is what selectName returns: 0 for data, 1 for errors, and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<Response.Data?> = moshi.adapter<Response.Data?>(Response.Data::class.java, emptySet(), "data")
    private val nullableListOfErrorMessageAdapter: JsonAdapter<List<Response.ErrorMessage>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Response.ErrorMessage::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<Response>? = null

    override fun fromJson(reader: JsonReader): Response {
        var data: Response.Data? = null
        var errors: List<Response.ErrorMessage>? = null
        // Every bit starts set. Bit 0 stands for data and bit 1 for errors, and a bit that is
        // still set at the end means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errors = nullableListOfErrorMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // An unknown key is consumed whole, along with any nested value, so the reader
                    // stays in step for the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared. For example, if only errors is present, the
        // mask is 0xfffffffd with bit 0 still set, so the else branch runs and data takes its
        // default of null.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Response(
                data = data,
                errors = errors
            )
        } else {
            // Some properties were missing: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<Response> = this.constructorRef ?:
                Response::class.java.getDeclaredConstructor(Response.Data::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                data,
                errors,
                mask0,
                null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.data)
        writer.name("errors")
        nullableListOfErrorMessageAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("ApmTransactionPillListQuery.Response").append(')')
    }
}
