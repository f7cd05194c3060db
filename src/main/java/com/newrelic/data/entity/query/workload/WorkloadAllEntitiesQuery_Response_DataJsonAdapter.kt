/*
 * Reads and writes the Response.Data object, whose only field is actor, handing the actor value to
 * the Actor adapter from Moshi. fromJson skips unknown names, tracks whether actor appeared in a
 * one-bit mask, and uses the plain constructor when it did; otherwise it calls Kotlin's
 * default-argument constructor, found by reflection once and cached in constructorRef. toJson
 * passes actor to the nested adapter even when it is null.
 */
package com.newrelic.data.entity.query.workload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WorkloadAllEntitiesQuery_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkloadAllEntitiesQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<WorkloadAllEntitiesQuery.Response.Data.Actor?> =
        moshi.adapter(WorkloadAllEntitiesQuery.Response.Data.Actor::class.java,
            kotlin.collections.emptySet(), "actor")

    @Volatile
    private var constructorRef:
            Constructor<WorkloadAllEntitiesQuery.Response.Data>? = null

    override fun fromJson(reader: JsonReader): WorkloadAllEntitiesQuery.Response.Data {
        var result0: WorkloadAllEntitiesQuery.Response.Data.Actor? = null
        // Bit 0 set means actor was absent and takes its default; -1 has every bit set.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = nullableActorAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing actor clears bit 0, turning -1 into -2. A JSON null for actor still clears the
        // bit, so only a missing actor name reaches the else branch.
        return if (mask0 == -2) {
            WorkloadAllEntitiesQuery.Response.Data(
                actor = result0
            )
        } else {
            val localConstructor: Constructor<WorkloadAllEntitiesQuery.Response.Data> =
                this.constructorRef ?:
                        WorkloadAllEntitiesQuery.Response.Data::class.java.getDeclaredConstructor(
                            WorkloadAllEntitiesQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }
            // Passing the mask lets the constructor fill actor with its declared default of null.
            localConstructor.newInstance(
                result0,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WorkloadAllEntitiesQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
            append("GeneratedJsonAdapter(").append("WorkloadAllEntitiesQuery.Response.Data").append(')')
        }
}
