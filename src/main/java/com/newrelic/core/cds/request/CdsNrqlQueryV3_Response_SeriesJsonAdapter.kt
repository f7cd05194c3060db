/*
 * Reads and writes a Series JSON object with Moshi. Each of its eight keys is handed to a nested
 * adapter that is obtained from the Moshi instance when this adapter is built. fromJson collects
 * the values into locals and records in a bitmask which keys appeared. It then builds the Series
 * directly when all eight appeared, or through Kotlin's default-argument constructor, found by
 * reflection and cached, when any were missing. toJson writes all eight names in one fixed order.
 * The "series" key resolves Series through Moshi again, so nested series arrays are read by
 * whatever adapter Moshi holds for Series.
 */
package com.newrelic.core.cds.request

import com.newrelic.core.cds.request.CdsNrqlQueryV3.Response.Metadata
import com.newrelic.core.cds.request.CdsNrqlQueryV3.Response.Presentation
import com.newrelic.core.cds.request.CdsNrqlQueryV3.Response.Series
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CdsNrqlQueryV3_Response_SeriesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Series>() {

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(CdsNrqlQueryV3.Response.Series)") }

    /**
     * Position in this list is the index selectName returns, from 0 for "series" to 7 for "units".
     * Each index matches the mask bit cleared in fromJson, so reordering one without the other
     * mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("series",
                                                                    "columns",
                                                                    "data",
                                                                    "id",
                                                                    "metadata",
                                                                    "name",
                                                                    "presentation",
                                                                    "units")

    /**
     * The element type is Series itself, so nested "series" arrays recurse through Moshi's adapter
     * for Series.
     */
    private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
                                                                                                             Series::class.java), emptySet(), "series")

    /**
     * Shared by "columns" and "units", which have the same list type.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "columns")

    /**
     * The inner element type is the boxed Double class, so a row can hold null cells.
     */
    private val nullableListOfNullableListOfNullableDoubleAdapter: JsonAdapter<List<List<Double?>?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                                           Types.newParameterizedType(List::class.java, Double::class.javaObjectType)), emptySet(), "data")

    /**
     * Shared by "id" and "name".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    private val nullablePresentationAdapter: JsonAdapter<Presentation?> = moshi.adapter(Presentation::class.java, emptySet(), "presentation")

    @Volatile
    private var constructorRef: Constructor<Series>? = null

    override fun fromJson(reader: JsonReader): CdsNrqlQueryV3.Response.Series? = reader.run {
        var series: List<Series>? = null
        var columns: List<String?>? = null
        var `data`: List<List<Double?>?>? = null
        var id: String? = null
        var metadata: Metadata? = null
        var name: String? = null
        var presentation: Presentation? = null
        var units: List<String?>? = null
        // -1 has every bit set, and reading key i clears bit i, so a set bit means that parameter
        // was absent. Reading only "id" leaves -1 & ~8 = -9.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            // A repeated key overwrites the earlier local. An explicit JSON null still clears its
            // bit, so it replaces any constructor default with null.
            when (selectName(options)) {
                0 -> {
                    series = nullableListOfSeriesAdapter.fromJson(this)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    columns = nullableListOfNullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    `data` = nullableListOfNullableListOfNullableDoubleAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    id = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    metadata = nullableMetadataAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    name = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    presentation = nullablePresentationAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    units = nullableListOfNullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // skipValue consumes nested objects and arrays too, so unknown keys of any
                    // shape are ignored and the reader stays at the next key.
                    skipValue()
                }
            }
        }
        endObject()
        // ~0 shl 8 is -256, where bits 0–7 are clear: all eight keys were read, so the ordinary
        // constructor gets every argument. The higher bits are never cleared and are ignored.
        if (mask0 == 0.inv() shl 8) {
            // These casts narrow only the static element types; no element is inspected at
            // runtime.
            Series(
                series = series,
                columns = (columns as List<String>?),
                data = (`data` as List<List<Double>>?),
                id = id,
                metadata = metadata,
                name = name,
                presentation = presentation,
                units = (units as List<String>?),
            )
        } else {
            // The signature is the eight parameter types plus an Int mask and the
            // DefaultConstructorMarker class, matching Kotlin's default-argument constructor. A
            // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<Series> = this@CdsNrqlQueryV3_Response_SeriesJsonAdapter.constructorRef ?: Series::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                Metadata::class.java,
                String::class.java,
                Presentation::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this@CdsNrqlQueryV3_Response_SeriesJsonAdapter.constructorRef = it }
            // Set bits in mask0 make the constructor use declared defaults for those parameters,
            // and the trailing null fills the marker slot. For example, reading only "name" gives
            // mask0 = -33, so the other seven parameters take their defaults.
            localConstructor.newInstance(
                series,
                columns,
                `data`,
                id,
                metadata,
                name,
                presentation,
                units,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Series?,
    ) {
        // Callers that may hold null must go through a nullSafe() wrapper, which writes the null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null, and the writer's serializeNulls setting
        // decides whether such a pair is emitted. Readers match keys by name, so output order
        // needn't match options.
        writer.beginObject()
        writer.name("series")
        nullableListOfSeriesAdapter.toJson(writer, value_.series)
        writer.name("columns")
        nullableListOfNullableStringAdapter.toJson(writer, value_.columns)
        writer.name("data")
        nullableListOfNullableListOfNullableDoubleAdapter.toJson(writer, value_.`data`)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("presentation")
        nullablePresentationAdapter.toJson(writer, value_.presentation)
        writer.name("units")
        nullableListOfNullableStringAdapter.toJson(writer, value_.units)
        writer.endObject()
    }
}
