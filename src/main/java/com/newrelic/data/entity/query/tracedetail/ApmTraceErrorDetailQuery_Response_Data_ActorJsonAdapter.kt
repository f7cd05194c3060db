/*
 * Reads and writes ApmTraceErrorDetailQuery.Response.Data.Actor as a JSON object holding a single
 * "entity" key. The entity value is parsed and written by the adapter that the Moshi instance
 * returns for the Entity type, and any other keys in the input are skipped. A one-bit mask from
 * the read loop decides between the primary constructor and a defaults constructor that is looked
 * up by reflection and kept in constructorRef.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApmTraceErrorDetailQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmTraceErrorDetailQuery.Response.Data.Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entity")

    /**
     * Resolved once when the adapter is built, so every fromJson and toJson call reuses the same
     * Entity adapter.
     */
    private val nullableEntityAdapter:
            JsonAdapter<ApmTraceErrorDetailQuery.Response.Data.Actor.Entity?> =
        moshi.adapter(
            ApmTraceErrorDetailQuery.Response.Data.Actor.Entity::class.java,
            emptySet(), "entity"
        )

    @Volatile
    private var constructorRef:
            Constructor<ApmTraceErrorDetailQuery.Response.Data.Actor>? = null

    override fun toString(): String =
        StringTable.get(66, "GeneratedJsonAdapter(ApmTraceErrorDetailQuery.Response.Data.Actor)")

    override fun fromJson(reader: JsonReader):
            ApmTraceErrorDetailQuery.Response.Data.Actor {
        var entity: ApmTraceErrorDetailQuery.Response.Data.Actor.Entity? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated "entity" key is read again and overwrites the earlier value; its bit is
            // already clear, so the result is the same as for a single key.
            when (reader.selectName(options)) {
                0 -> {
                    entity = nullableEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low bit matters here: 0xfffffffe means entity was present, so its value, null
        // or not, is passed on as read.
        return if (mask0 == 0xfffffffe.toInt()) {
            // Every parameter was read, so the primary constructor can be called directly.
            ApmTraceErrorDetailQuery.Response.Data.Actor(entity = entity)
        } else {
            // Reflectively invoke the synthetic defaults constructor so that missing parameters
            //  take their default values.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef =
                this.constructorRef ?:
                ApmTraceErrorDetailQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                    ApmTraceErrorDetailQuery.Response.Data.Actor.Entity::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructorRef.newInstance(entity, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApmTraceErrorDetailQuery.Response.Data.Actor?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity")
        // Whether a null entity appears as "entity": null or is dropped together with its name
        // depends on the writer's serializeNulls setting.
        nullableEntityAdapter.toJson(writer, value_.entity)
        writer.endObject()
    }
}
