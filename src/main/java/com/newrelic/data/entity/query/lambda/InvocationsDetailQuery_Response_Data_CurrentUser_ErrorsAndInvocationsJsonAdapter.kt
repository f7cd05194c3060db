/*
 * Converts the JSON object with "errors" and "invocations" entries to and from
 * ErrorsAndInvocations, passing each value to its own Moshi adapter fetched in the init block.
 * fromJson clears one mask bit for each known key it reads. It uses the plain constructor only
 * when both bits are cleared. Otherwise it uses the reflected defaults constructor, which is
 * looked up once and kept in constructorRef. toJson writes both names in a fixed order, each
 * followed by the output of its nested adapter.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations
import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations.Errors
import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations.Invocations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import StringLookup.StringTable as StringBuilders

class InvocationsDetailQuery_Response_Data_CurrentUser_ErrorsAndInvocationsJsonAdapter(
        moshi: Moshi) : JsonAdapter<ErrorsAndInvocations>() {
    /**
     * The index order here decides which bit each key clears: "errors" clears bit 0 and
     * "invocations" clears bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errors", "invocations")
    private val nullableErrorsAdapter: JsonAdapter<Errors?>
    private val nullableInvocationsAdapter: JsonAdapter<Invocations?>

    @Volatile
    private var constructorRef: Constructor<ErrorsAndInvocations>? = null

    override fun toString(): String {
        return StringBuilders.build(91, "GeneratedJsonAdapter(InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations)")
    }

    override fun fromJson(reader: JsonReader): ErrorsAndInvocations {
        reader.beginObject()
        var errors: Errors? = null
        var invocations: Invocations? = null
        // One bit per property; a bit is cleared once that property has been read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = nullableErrorsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    invocations = nullableInvocationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Skipping the name and then the value keeps the reader aligned on the next
                    // key when a field is not recognised.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x3.inv() is -4, which means both keys were read. A key given as JSON null still clears
        // its bit.
        if (mask0 == 0x3.inv()) {
            return ErrorsAndInvocations(
                    errors = errors,
                    invocations = invocations)
        }
        // Missing properties take their default values through the synthetic defaults constructor
        val localConstructor = this.constructorRef ?: ErrorsAndInvocations::class.java.getDeclaredConstructor(
                Errors::class.java, Invocations::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: if only "errors" is present, the mask is -1 and ~1 = -2. Bit 1 stays set, so
        // invocations takes its declared default while errors keeps the value read.
        return localConstructor.newInstance(errors, invocations, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ErrorsAndInvocations?) {
        if (value_ == null) {
            // Callers that need to write null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableErrorsAdapter.toJson(writer, value_.errors)
        writer.name("invocations")
        nullableInvocationsAdapter.toJson(writer, value_.invocations)
        writer.endObject()
    }

    init {
        val emptySet = emptySet<Annotation>()
        // Each property has its own adapter, and the property name is passed so that Moshi error
        // messages can name the field.
        nullableErrorsAdapter = moshi.adapter(Errors::class.java, emptySet, "errors")
        nullableInvocationsAdapter = moshi.adapter(Invocations::class.java, emptySet, "invocations")
    }
}
