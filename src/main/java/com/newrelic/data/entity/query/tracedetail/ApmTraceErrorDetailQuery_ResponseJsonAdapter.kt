/*
 * Converts between JSON and ApmTraceErrorDetailQuery.Response, whose two keys are "data" and
 * "errors". fromJson hands each value to the nested adapter for its type and records in a bit mask
 * which keys appeared. That mask chooses between the primary constructor and a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes both keys back,
 * always in the same order.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApmTraceErrorDetailQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmTraceErrorDetailQuery.Response>() {
    /**
     * selectName returns the index in this list, so "data" is case 0 and "errors" is case 1 in
     * fromJson; the list and the cases must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<ApmTraceErrorDetailQuery.Response.Data?> =
        moshi.adapter(
            ApmTraceErrorDetailQuery.Response.Data::class.java,
            emptySet(), "data"
        )

    /**
     * Built as a parameterized List type so that each element is read and written as a
     * QuabeDorError by the list adapter that Moshi returns.
     */
    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
            emptySet(), "errors"
        )

    /**
     * The defaults constructor is looked up at most once per adapter in the normal case; volatile
     * makes the stored reference visible to other threads, and a race between threads only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApmTraceErrorDetailQuery.Response>? = null

    override fun toString(): String =
        StringTable.get(55, "GeneratedJsonAdapter(ApmTraceErrorDetailQuery.Response)")

    override fun fromJson(reader: JsonReader): ApmTraceErrorDetailQuery.Response {
        var data: ApmTraceErrorDetailQuery.Response.Data? = null
        var errors: List<QuabeDorError>? = null
        // All bits start set and reading a key clears its bit, so a JSON null still counts as
        // present, while an absent key leaves its bit set and later gets the default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen; with only
        // "data" present the mask ends as 0xfffffffe and the reflective branch runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            // Every parameter was read, so the primary constructor can be called directly.
            ApmTraceErrorDetailQuery.Response(data = data, errors = errors)
        } else {
            // Reflectively invoke the synthetic defaults constructor so that missing parameters
            //  take their default values.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef =
                this.constructorRef ?: ApmTraceErrorDetailQuery.Response::class.java.getDeclaredConstructor(
                    ApmTraceErrorDetailQuery.Response.Data::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 fills the Int parameter so that parameters whose bits are still set take their
            // declared defaults; the trailing null fills the marker parameter.
            localConstructorRef.newInstance(data, errors, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApmTraceErrorDetailQuery.Response?
    ) {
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
