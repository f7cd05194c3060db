/*
 * Converts CollectionQuery.Response to and from JSON, handing the data and errors values to
 * adapters obtained from moshi. fromJson matches each key against options and skips unknown keys.
 * It records in a bit mask which of the two fields appeared, and that mask decides which
 * constructor builds the result. toJson always writes both keys in a fixed order, even when their
 * values are null.
 */
package com.newrelic.data.entity.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectionQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollectionQuery.Response>() {
    /**
     * Index 0 is data and index 1 is errors, matching the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<CollectionQuery.Response.Data?> =
        moshi.adapter(CollectionQuery.Response.Data::class.java, emptySet(), "data")

    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java), emptySet(), "errors")

    /**
     * The reflective constructor is looked up lazily and cached. If two threads race, each finds
     * the same constructor, so the only cost is a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CollectionQuery.Response>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CollectionQuery.Response)"

    override fun fromJson(reader: JsonReader): CollectionQuery.Response {
        var data: CollectionQuery.Response.Data? = null
        var errors: List<QuabeDorError>? = null
        // All bits start set: bit 0 is cleared once data is read, and bit 1 once errors is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // data
                    data = nullableDataAdapter.fromJson(reader)
                    // A key whose value is JSON null still clears its bit, giving the same null
                    // value as an absent key.
                    mask0 = mask0 and -2
                }

                1 -> {
                    // errors
                    errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    // and -3 (...11101) clears bit 1; when both keys are read, mask0 is -1 & -2 &
                    // -3 = -4.
                    mask0 = mask0 and -3
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields present: use the primary constructor
        if (mask0 == -4) {
            return CollectionQuery.Response(
                data,
                errors,
            )
        }
        // For a partial object, this uses Kotlin's defaults constructor, where a set bit means
        // "use the parameter default". For example, if only "data" appears, mask0 is -2, so errors
        // falls back to null.
        val localConstructor: Constructor<CollectionQuery.Response> =
            constructorRef ?: CollectionQuery.Response::class.java.getDeclaredConstructor(
                CollectionQuery.Response.Data::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
        return localConstructor.newInstance(
            data,
            errors,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CollectionQuery.Response?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written every time; a null field is handed to its nullable adapter rather
        // than omitted.
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
