/*
 * Reads and writes the Response.Data.Actor object, whose one field entitySearch is handed to the
 * ResponseEntitySearch adapter from Moshi. Names other than entitySearch are skipped along with
 * their values, so extra fields in the reply do not break parsing. When entitySearch appears,
 * fromJson calls the plain constructor; when it does not, it falls back to Kotlin's
 * default-argument constructor, looked up once by reflection and kept in constructorRef.
 */
package com.newrelic.data.entity.query.workload

import com.newrelic.core.quabedor.response.ResponseEntitySearch
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WorkloadAllEntitiesQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkloadAllEntitiesQuery.Response.Data.Actor>() {
    /**
     * Prepared once so selectName can match the field name by index: 0 for entitySearch, -1 for
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

    private val nullableResponseEntitySearchAdapter: JsonAdapter<ResponseEntitySearch?> =
        moshi.adapter(ResponseEntitySearch::class.java, kotlin.collections.emptySet(),
            "entitySearch")

    @Volatile
    private var constructorRef:
            Constructor<WorkloadAllEntitiesQuery.Response.Data.Actor>? = null

    override fun fromJson(reader: JsonReader): WorkloadAllEntitiesQuery.Response.Data.Actor {
        var result0: ResponseEntitySearch? = null
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = nullableResponseEntitySearchAdapter.fromJson(reader)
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
        // Example: entitySearch present clears bit 0, so -1 becomes -2; an empty object {} leaves
        // -1 and takes the reflective path, yielding an Actor with entitySearch null.
        return if (mask0 == -2) {
            WorkloadAllEntitiesQuery.Response.Data.Actor(
                entitySearch = result0
            )
        } else {
            val localConstructor: Constructor<WorkloadAllEntitiesQuery.Response.Data.Actor> =
                this.constructorRef ?:
                        WorkloadAllEntitiesQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                            ResponseEntitySearch::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }
            // The argument order mirrors the lookup above: entitySearch, then the mask, then a
            // null marker.
            localConstructor.newInstance(
                result0,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WorkloadAllEntitiesQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entitySearch")
        nullableResponseEntitySearchAdapter.toJson(writer, value_.entitySearch)
        writer.endObject()
    }

    override fun toString(): String = buildString(66) {
            append("GeneratedJsonAdapter(").append("WorkloadAllEntitiesQuery.Response.Data.Actor").append(')')
        }
}
