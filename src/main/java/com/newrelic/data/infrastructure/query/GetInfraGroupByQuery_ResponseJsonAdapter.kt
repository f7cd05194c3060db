/*
 * Converts the top-level query response between JSON and its model; the response has two optional
 * members, "data" and "errors", and each member's contents go through an adapter that Moshi
 * supplies. fromJson reads the object's names once and records in a bit mask which members it saw.
 * It then builds the result directly, or through a reflectively found constructor that fills in
 * defaults for absent members. That constructor is cached in a shared field after the first
 * lookup. toJson needs a non-null value and writes both names.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetInfraGroupByQuery_ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInfraGroupByQuery.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<GetInfraGroupByQuery.Response.Data?> =
        moshi.adapter<GetInfraGroupByQuery.Response.Data?>(GetInfraGroupByQuery.Response.Data::class.java,
        emptySet(), "data")

    private val nullableListOfErrorAdapter: JsonAdapter<List<GetInfraGroupByQuery.Response.Error>?> =
        moshi.adapter<List<GetInfraGroupByQuery.Response.Error>?>(Types.newParameterizedType(List::class.java,
        GetInfraGroupByQuery.Response.Error::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<GetInfraGroupByQuery.Response>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("GetInfraGroupByQuery.Response").append(')')
    }

    override fun fromJson(reader: JsonReader): GetInfraGroupByQuery.Response {
        var data: GetInfraGroupByQuery.Response.Data? = null
        var errors: List<GetInfraGroupByQuery.Response.Error>? = null
        // Starts with every bit set. Reading "data" clears bit 0 and reading "errors" clears bit
        // 1, so with both present the mask ends at 0xfffffffc (-4). With only "data" it ends at
        // -2, bit 1 stays set, and errors takes its default. An explicit JSON null still clears
        // its bit, so that member becomes null rather than its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their whole value, however deeply
                    // nested, so extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a name repeats, the later value overwrites the earlier one and its bit is
                    // simply cleared again.
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    errors = nullableListOfErrorAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, else the synthetic one with defaults.
        return if (mask0 == 0xfffffffc.toInt()) {
            GetInfraGroupByQuery.Response(
                data = data,
                errors = errors
            )
        } else {
            // The lookup matches the two properties, the int mask and the marker type; null is
            // passed for the marker. Because the field is volatile, a stored constructor is
            // visible to other threads, and concurrent first calls can at most repeat the lookup.
            val localConstructor: Constructor<GetInfraGroupByQuery.Response> =
                this.constructorRef ?: GetInfraGroupByQuery.Response::class.java.getDeclaredConstructor(GetInfraGroupByQuery.Response.Data::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                data,
                errors,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetInfraGroupByQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
