/*
 * Converts between JSON objects and Response values with Moshi. The constructor gets a
 * list-of-Error adapter and a Data adapter from the given Moshi instance, and fromJson and toJson
 * pass each property's value to them. While reading, mask0 tracks only whether "errors" appeared,
 * because "data" must always be present and non-null. When "errors" is missing, Kotlin's
 * default-argument constructor is found by reflection once, kept in constructorRef, and called
 * with the mask.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorResultsQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MonitorResultsQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("MonitorResultsQuery.Response")
        append(')')
    }

    /**
     * Looked up lazily on the first read that lacks "errors". It is volatile so other threads see
     * the stored reference, though concurrent first reads may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Response>? = null

    private val options: JsonReader.Options

    private val nullableListOfErrorAdapter: JsonAdapter<List<Response.Error>?>

    private val dataAdapter: JsonAdapter<Response.Data>

    init {
        // Position sets the selectName result: 0 for "errors" and 1 for "data", matching the when
        // branches in fromJson.
        options = JsonReader.Options.of(
            "errors",
            "data"
        )

        nullableListOfErrorAdapter = moshi.adapter<List<Response.Error>?>(
            Types.newParameterizedType(List::class.java, Response.Error::class.java),
            emptySet(), "errors"
        )

        dataAdapter = moshi.adapter<Response.Data>(
            Response.Data::class.java, emptySet(),
            "data"
        )

    }

    public override fun fromJson(reader: JsonReader): Response {
        reader.beginObject()

        var errors: List<Response.Error>? = null
        var data_: Response.Data? = null
        // Bit n cleared means the n-th property was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value. An explicit null still clears
                    // the bit, so errors stays null instead of taking the default.
                    errors = nullableListOfErrorAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                // Gets no mask bit because it has no default. A JSON null throws here, and a
                // missing key throws after endObject.
                1 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 starts at -1. Seeing "errors" clears bit 0 and leaves -2, which is exactly (1 shl
        // 0).inv(), so the primary constructor is used.
        if (mask0 == (1 shl 0).inv()) {
            return Response(
                errors = errors,
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
            )
        }
        // Absent properties take their default values through the synthetic constructor.
        val localConstructor: Constructor<Response> = this.constructorRef
            ?: Response::class.java.getDeclaredConstructor(List::class.java, Response.Data::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With "errors" absent, mask0 is still -1 and bit 0 is set, so Response uses its own
        // default for errors. The final null fills the marker parameter.
        return localConstructor.newInstance(
            errors,
            data_ ?: throw Util.missingProperty("data_", "data", reader),
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableListOfErrorAdapter.toJson(writer, value_.errors)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
