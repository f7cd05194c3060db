/*
 * Reads and writes the top-level Response JSON object with its two optional fields, data and
 * errors, handing each field to a nested adapter obtained from Moshi. fromJson records which
 * fields appeared in a bit mask and picks between the plain constructor and Kotlin's
 * default-argument constructor, which it looks up by reflection once and caches in constructorRef.
 * toJson hands both fields to their adapters, null values included.
 */
package com.newrelic.data.entity.query.workload

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WorkloadAllEntitiesQuery_ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkloadAllEntitiesQuery.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<WorkloadAllEntitiesQuery.Response.Data?> =
        moshi.adapter(WorkloadAllEntitiesQuery.Response.Data::class.java, kotlin.collections.emptySet(),
            "data")

    private val nullableListOfQuabeDorErrorAdapter:
            JsonAdapter<List<QuabeDorError>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
            kotlin.collections.emptySet(), "errors")

    @Volatile
    private var constructorRef:
            Constructor<WorkloadAllEntitiesQuery.Response>? = null

    override fun fromJson(reader: JsonReader): WorkloadAllEntitiesQuery.Response {
        var result0: WorkloadAllEntitiesQuery.Response.Data? = null
        var result1: List<QuabeDorError>? = null
        // A set bit means the field was absent and takes its default: bit 0 for data, bit 1 for
        // errors. Starting at -1 every bit is set.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    result1 = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading both fields clears bits 0 and 1, so -1 becomes -4 and the plain
        // constructor runs. If errors is missing, mask0 stays -2 and the reflective path runs.
        return if (mask0 == -4) {
            WorkloadAllEntitiesQuery.Response(
                data = result0,
                errors = result1
            )
        } else {
            // Two threads may both do the lookup the first time; each gets the same constructor,
            // so the race only repeats work.
            val localConstructor: Constructor<WorkloadAllEntitiesQuery.Response> =
                this.constructorRef ?:
                        WorkloadAllEntitiesQuery.Response::class.java.getDeclaredConstructor(
                            WorkloadAllEntitiesQuery.Response.Data::class.java, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters take their defaults; the marker slot
            // is passed as null.
            localConstructor.newInstance(
                result0,
                result1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WorkloadAllEntitiesQuery.Response?) {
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

    override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("WorkloadAllEntitiesQuery.Response").append(')')
        }
}
