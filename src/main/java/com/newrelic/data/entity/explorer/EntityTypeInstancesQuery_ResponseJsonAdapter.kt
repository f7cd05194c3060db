/*
 * Reads and writes EntityTypeInstancesQuery.Response as a JSON object with the keys data and
 * errors. fromJson hands each known key to a nested adapter obtained from the given Moshi and
 * keeps a bit mask of which keys appeared. That mask decides whether the plain constructor or the
 * defaults constructor builds the result. toJson writes both keys back.
 */
package com.newrelic.data.entity.explorer

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityTypeInstancesQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityTypeInstancesQuery.Response>() {
    /**
     * selectName returns the index in this list: 0 for data, 1 for errors and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    /**
     * Both delegate adapters are looked up once at construction; the name argument only labels
     * them in error messages.
     */
    private val nullableDataAdapter: JsonAdapter<EntityTypeInstancesQuery.Response.Data?> =
        moshi.adapter(
            EntityTypeInstancesQuery.Response.Data::class.java,
            emptySet(), "data"
        )

    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
            emptySet(), "errors"
        )

    @Volatile
    private var constructorRef: Constructor<EntityTypeInstancesQuery.Response>? = null

    override fun fromJson(reader: JsonReader): EntityTypeInstancesQuery.Response {
        var data: EntityTypeInstancesQuery.Response.Data? = null
        var errors: List<QuabeDorError>? = null

        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    // Bit 0 stands for data. It is cleared even when the value is JSON null,
                    // because the key was present.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    // Bit 1 stands for errors.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Example: with both keys present, -1 with bits 0 and 1 cleared is -4. With only data
        // present the mask stays -3, and its set bit 1 makes the errors parameter take its
        // default.
        return if (mask0 == -4) {
            EntityTypeInstancesQuery.Response(data, errors)
        } else {
            // Missing properties fall back to defaults via the synthetic constructor
            val localConstructor = constructorRef
                ?: EntityTypeInstancesQuery.Response::class.java.getDeclaredConstructor(
                    EntityTypeInstancesQuery.Response.Data::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // mask0 is passed as the defaults bitmask, and null fills the marker parameter.
            localConstructor.newInstance(data, errors, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EntityTypeInstancesQuery.Response?) {
        if (value_ == null) {
            // A null Response is rejected here instead of being written as JSON null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Both names are always written. Whether a null value is emitted or dropped depends on the
        // writer's serializeNulls setting.
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(EntityTypeInstancesQuery.Response)"
}
