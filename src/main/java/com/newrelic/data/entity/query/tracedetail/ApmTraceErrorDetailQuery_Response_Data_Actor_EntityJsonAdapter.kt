/*
 * Maps ApmTraceErrorDetailQuery.Response.Data.Actor.Entity to and from a JSON object whose only
 * recognized key is "errorTrace". fromJson delegates that value to the ErrorTrace adapter and
 * marks its presence in bit 0 of a mask, and it skips every other key. When the key is missing,
 * the cached defaults constructor builds the object so that the property takes its declared
 * default. toJson writes the single key back through the same ErrorTrace adapter.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApmTraceErrorDetailQuery_Response_Data_Actor_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmTraceErrorDetailQuery.Response.Data.Actor.Entity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorTrace")

    private val nullableErrorTraceAdapter:
            JsonAdapter<ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace?>
            = moshi.adapter(
        ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace::class.java,
        emptySet(), "errorTrace"
    )
    @Volatile
    private var constructorRef:
            Constructor<ApmTraceErrorDetailQuery.Response.Data.Actor.Entity>? = null

    override fun toString(): String =
        StringTable.get(73, "GeneratedJsonAdapter(ApmTraceErrorDetailQuery.Response.Data.Actor.Entity)")

    override fun fromJson(reader: JsonReader):
            ApmTraceErrorDetailQuery.Response.Data.Actor.Entity {
        var errorTrace: ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorTrace = nullableErrorTraceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject expects every member to be consumed, which the loop ensures by reading or
        // skipping each value until hasNext is false.
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // Every parameter was read, so the primary constructor can be called directly.
            ApmTraceErrorDetailQuery.Response.Data.Actor.Entity(errorTrace = errorTrace)
        } else {
            // Reflectively invoke the synthetic defaults constructor so that missing parameters
            //  take their default values.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef =
                this.constructorRef ?: ApmTraceErrorDetailQuery.Response.Data.Actor.Entity::class.java.getDeclaredConstructor(
                    ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the getDeclaredConstructor order: the value, then the mask,
            // then null for the marker; arguments of the wrong types make newInstance throw.
            localConstructorRef.newInstance(errorTrace, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApmTraceErrorDetailQuery.Response.Data.Actor.Entity?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorTrace")
        // The name is written first because JsonWriter needs a member name before each value
        // inside an object.
        nullableErrorTraceAdapter.toJson(writer, value_.errorTrace)
        writer.endObject()
    }
}
