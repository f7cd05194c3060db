/*
 * Turns a JSON object into ApmTraceErrorDetailQuery.Response.Data and back, with "actor" as its
 * one key. fromJson passes the actor value to a nested adapter from the Moshi instance and tracks
 * in a one-bit mask whether the key appeared. The mask picks either the primary constructor or the
 * cached reflective defaults constructor. toJson always writes the "actor" name, followed by the
 * nested adapter's output.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApmTraceErrorDetailQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmTraceErrorDetailQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<ApmTraceErrorDetailQuery.Response.Data.Actor?> =
        moshi.adapter(
            ApmTraceErrorDetailQuery.Response.Data.Actor::class.java,
            emptySet(), "actor"
        )

    @Volatile
    private var constructorRef: Constructor<ApmTraceErrorDetailQuery.Response.Data>? =
        null

    override fun toString(): String =
        StringTable.get(60, "GeneratedJsonAdapter(ApmTraceErrorDetailQuery.Response.Data)")

    override fun fromJson(reader: JsonReader): ApmTraceErrorDetailQuery.Response.Data {
        var actor: ApmTraceErrorDetailQuery.Response.Data.Actor? = null
        // Bit 0 stands for actor: the mask becomes 0xfffffffe once the key is read, even when its
        // value is null, and stays -1 when the key is missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed so that an unknown key and its whole value, nested
                    // objects included, are consumed before the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // Every parameter was read, so the primary constructor can be called directly.
            ApmTraceErrorDetailQuery.Response.Data(actor = actor)
        } else {
            // Reflectively invoke the synthetic defaults constructor so that missing parameters
            //  take their default values.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef =
                this.constructorRef ?: ApmTraceErrorDetailQuery.Response.Data::class.java.getDeclaredConstructor(
                    ApmTraceErrorDetailQuery.Response.Data.Actor::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: the input {} leaves mask0 at -1, so bit 0 is still set and actor takes its
            // declared default rather than the null held in the local.
            localConstructorRef.newInstance(actor, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApmTraceErrorDetailQuery.Response.Data?
    ) {
        // This adapter cannot write null itself; callers must use nullSafe() to get a wrapper that
        // writes a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }
}
