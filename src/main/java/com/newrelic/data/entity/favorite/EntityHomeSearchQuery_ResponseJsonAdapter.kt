/*
 * Converts EntityHomeSearchQuery.Response to and from a JSON object with the optional keys "data"
 * and "errors", and passes each value to the adapter Moshi supplies for its type. fromJson records
 * which keys appeared in a bitmask. It calls the plain constructor when both keys appeared and the
 * Kotlin defaults constructor otherwise, so the class's own defaults fill in for absent keys. The
 * cached constructor is the only mutable state.
 */
package com.newrelic.data.entity.favorite

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityHomeSearchQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityHomeSearchQuery.Response>() {
    /**
     * selectName returns the position in this list, so 0 means "data" and 1 means "errors"; the
     * when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<EntityHomeSearchQuery.Response.Data?> =
        moshi.adapter(EntityHomeSearchQuery.Response.Data::class.java, emptySet(), "data")

    private val nullableQuabeDorErrorAdapter: JsonAdapter<QuabeDorError?> =
        moshi.adapter(QuabeDorError::class.java, emptySet(), "errors")

    /**
     * This is looked up by reflection the first time it is needed and reused after that; if two
     * first calls run at once, both may look it up, and either stored result works.
     */
    @Volatile
    private var constructorRef: Constructor<EntityHomeSearchQuery.Response>? = null

    override fun fromJson(reader: JsonReader): EntityHomeSearchQuery.Response {
        var data: EntityHomeSearchQuery.Response.Data? = null
        var errors: QuabeDorError? = null
        // All bits start set, and a cleared bit means the key was present, even with a JSON null.
        // Bit 0 tracks "data" and bit 1 tracks "errors". A repeated key overwrites the value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errors = nullableQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, when both keys are seen, -1 with bits 0 and 1 cleared gives 0xfffffffc.
        // When only "data" is seen, the mask stays 0xfffffffe, so bit 1 tells the defaults
        // constructor to ignore the null passed for errors.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            EntityHomeSearchQuery.Response(
                data = data,
                errors = errors
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<EntityHomeSearchQuery.Response> = this.constructorRef ?:
                EntityHomeSearchQuery.Response::class.java.getDeclaredConstructor(EntityHomeSearchQuery.Response.Data::class.java,
                QuabeDorError::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                data,
                errors,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EntityHomeSearchQuery.Response?) {
        // toJson always writes both names; the writer's null handling decides whether a null value
        // appears in the output.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    /**
     * The capacity of 52 is the exact length of the resulting string, 21 + 30 + 1 characters.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("EntityHomeSearchQuery.Response").append(')')
    }
}
