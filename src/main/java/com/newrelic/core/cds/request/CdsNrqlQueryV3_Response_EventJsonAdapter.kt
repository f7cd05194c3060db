/*
 * Converts CdsNrqlQueryV3.Response.Event to and from a JSON object with the keys columns, data,
 * id, name, presentation and units. fromJson reads the keys in any order through four shared
 * delegate adapters and clears one mask bit for each key read. It uses the primary constructor
 * when all six keys appeared, or a reflected defaults constructor when any is missing. No key is
 * required, and JSON nulls are passed through. toJson writes all six keys in the same order as the
 * options list.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [CdsNrqlQueryV3.Response.Event].
 */
class CdsNrqlQueryV3_Response_EventJsonAdapter(moshi: Moshi) : JsonAdapter<CdsNrqlQueryV3.Response.Event>() {
    /**
     * Looked up on the first object that lacks some key, then reused by every later call; it is
     * volatile so other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<CdsNrqlQueryV3.Response.Event>? = null

    /**
     * Case numbers 0 to 5 follow this order, and bits 0x1 through 0x20 follow the same order as
     * the constructor parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("columns", "data", "id", "name", "presentation", "units")

    /**
     * Used for both columns and units.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "columns",
        )

    /**
     * The element type is the boxed Double, so null entries inside the inner lists decode as null
     * rather than failing.
     */
    private val dataAdapter: JsonAdapter<List<List<Double?>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            ),
            emptySet(),
            "data",
        )

    /**
     * Used for both id and name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val presentationAdapter: JsonAdapter<CdsNrqlQueryV3.Response.Presentation> =
        moshi.adapter(
            CdsNrqlQueryV3.Response.Presentation::class.java,
            emptySet(),
            "presentation",
        )

    override fun fromJson(reader: JsonReader): CdsNrqlQueryV3.Response.Event {
        reader.beginObject()

        // One bit per defaulted parameter; a cleared bit means the value was read.
        var mask0 = -1
        var columns: List<String>? = null
        var data: List<List<Double?>>? = null
        var id: String? = null
        var name: String? = null
        var presentation: CdsNrqlQueryV3.Response.Presentation? = null
        var units: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    columns = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A JSON null for the whole value sets data to null, and null numbers inside
                    // the inner lists are kept.
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    presentation = presentationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    units = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All properties were present, so the primary constructor can be used.
        if (mask0 == -64) {
            // The cast is unchecked at runtime, so the lists are passed on as read, including any
            // null entries.
            return CdsNrqlQueryV3.Response.Event(columns, (data as List<List<Double>>?), id, name, presentation, units)
        }

        // For example, with only id and name present mask0 is -13 (-1 and not 0xC), so bits 0x1,
        // 0x2, 0x10 and 0x20 tell the constructor to use defaults for columns, data, presentation
        // and units.
        val localConstructor = constructorRef ?: CdsNrqlQueryV3.Response.Event::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            CdsNrqlQueryV3.Response.Presentation::class.java,
            List::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // data needs no cast here because newInstance takes untyped arguments.
        return localConstructor.newInstance(columns, data, id, name, presentation, units, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: CdsNrqlQueryV3.Response.Event?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Null fields are handed to the delegate adapters as they are, and every key is written on
        // each call.
        writer.beginObject()
        writer.name("columns")
        stringListAdapter.toJson(writer, value_.columns)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("presentation")
        presentationAdapter.toJson(writer, value_.presentation)
        writer.name("units")
        stringListAdapter.toJson(writer, value_.units)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(")
            append("CdsNrqlQueryV3.Response.Event")
            append(')')
        }
}
