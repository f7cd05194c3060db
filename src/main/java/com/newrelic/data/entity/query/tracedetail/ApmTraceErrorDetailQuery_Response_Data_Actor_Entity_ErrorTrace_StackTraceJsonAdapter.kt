/*
 * Converts the JSON object for a stack trace, with optional "formatted" and "filepath" strings, to
 * and from StackTrace. fromJson records in a bit mask which keys it read. It then calls either the
 * two-argument constructor or a defaults constructor found by reflection, which it caches in
 * constructorRef for later calls. toJson writes both names in a fixed order.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApmTraceErrorDetailQuery_Response_Data_Actor_Entity_ErrorTrace_StackTraceJsonAdapter(moshi: Moshi) : JsonAdapter<StackTrace>() {
    /**
     * The position in this list is what selectName returns, so 0 is formatted and 1 is filepath,
     * and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formatted", "filepath")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "formatted")

    /**
     * Resolved on first need and then reused; if two threads race, both store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StackTrace>? = null

    override fun toString(): String = buildString(95) {
        append("GeneratedJsonAdapter(").append("ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace").append(')')
    }

    override fun fromJson(reader: JsonReader): StackTrace {
        reader.beginObject()
        // All bits start set and each key read clears its own bit, so a bit still set marks a
        // parameter left to its default.
        var mask0 = -1
        var formatted: String? = null
        var filepath: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    formatted = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    filepath = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were present; reading only
        // formatted leaves -2 and falls through to the reflective path.
        if (mask0 == -4) {
            return StackTrace(formatted, filepath)
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // This constructor takes the two values, the mask and a marker, and uses the default
            // for each parameter whose mask bit is set.
            localConstructor = StackTrace::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // The final null fills the marker parameter.
        return localConstructor.newInstance(formatted, filepath, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: StackTrace?) {
        if (value_ == null) {
            // A null StackTrace cannot be written by this adapter itself, so callers must wrap it
            // to allow nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formatted")
        this.nullableStringAdapter.toJson(writer, value_.formatted)
        writer.name("filepath")
        this.nullableStringAdapter.toJson(writer, value_.filepath)
        writer.endObject()
    }
}
