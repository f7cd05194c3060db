/*
 * Reads and writes RelatedTeamEntityQuery.Response as a JSON object with the keys data and errors,
 * and hands each value to an adapter looked up from the given Moshi. fromJson records in a bit
 * mask which keys it has seen. When both keys appear, it calls the Response constructor directly.
 * Otherwise it calls Kotlin's default-argument constructor, found by reflection and cached in
 * constructorRef, so that missing fields take their declared defaults.
 */
package com.newrelic.data.entity.query.teams

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedTeamEntityQuery_ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelatedTeamEntityQuery.Response>() {
    /**
     * The order of the keys fixes the indexes that selectName returns: 0 for data, 1 for errors,
     * and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")
    private val nullableDataAdapter: JsonAdapter<RelatedTeamEntityQuery.Response.Data?> =
        moshi.adapter(RelatedTeamEntityQuery.Response.Data::class.java, emptySet(), "data")
    private val nullableListOfQuabeDorErrorAdapter:
            JsonAdapter<List<QuabeDorError?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            QuabeDorError::class.java
        ), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<RelatedTeamEntityQuery.Response>? = null
    override fun fromJson(reader: JsonReader): RelatedTeamEntityQuery.Response {
        // Every bit starts set, and each key read clears its own bit (data is bit 0, errors is bit
        // 1). A reply holding both keys therefore ends at -1 & ~1 & ~2 = -4. An explicit JSON null
        // still counts as present, and if a key is repeated the last value wins.
        var mask0 = -1
        var data: RelatedTeamEntityQuery.Response.Data? = null
        var errors: List<QuabeDorError?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so extra fields
                    // in the reply are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With only data present, the mask is -2. Bit 1 is still set, so the default-argument
        // constructor below uses the default null for errors.
        return if (mask0 == -4) {
            RelatedTeamEntityQuery.Response(
                data = data,
                errors = errors
            )
        } else {
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<RelatedTeamEntityQuery.Response> = constructorRef
                ?: RelatedTeamEntityQuery.Response::class.java.getDeclaredConstructor(
                    RelatedTeamEntityQuery.Response.Data::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The arguments are the field values, then the mask that says which defaults to apply,
            // then null for the marker parameter.
            localConstructor.newInstance(
                data, errors, mask0,
                null
            )
        }
    }

    /**
     * Both keys are named on every write, even when their values are null; a null Response throws
     * instead of being written.
     */
    override fun toJson(writer: JsonWriter, value: RelatedTeamEntityQuery.Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.data)
        writer.name("errors")
        nullableListOfQuabeDorErrorAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    /**
     * A capacity of 53 equals the length of the label, so the builder never has to grow.
     */
    override fun toString(): String =
        buildString(53) { append("GeneratedJsonAdapter(RelatedTeamEntityQuery.Response)") }
}
