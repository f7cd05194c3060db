/*
 * Reads and writes Series JSON objects for Moshi and hands each field to a typed adapter obtained
 * once from the Moshi instance. fromJson matches keys against ten known names and stores each
 * value. For every field with a declared default, it also clears a mask bit, and it rejects an
 * explicit null for columns or units. If all eight defaulted fields appeared, the primary
 * constructor is used. Otherwise a cached synthetic constructor receives the mask so that absent
 * fields get their defaults. toJson writes all ten keys in declaration order.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Series>() {
    /**
     * selectName returns the position in this list, so this order must match the indexes 0 to 9
     * used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "scope",
            "columns",
            "units",
            "data",
            "presentation",
            "metadata",
            "thresholds",
            "series")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Used for columns and units; when it yields null, fromJson throws instead of storing the
     * null.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "columns")

    /**
     * Each cell is decoded by Moshi's generic object adapter, so JSON numbers arrive as Double,
     * objects as maps and arrays as lists.
     */
    private val nullableListOfListOfNullableAnyAdapter:
            JsonAdapter<List<List<Any?>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Types.newParameterizedType(List::class.java, Any::class.java)),
                    emptySet(), "data")

    private val nullablePresentationAdapter: JsonAdapter<Presentation?> =
            moshi.adapter(Presentation::class.java, emptySet(), "presentation")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java,
            emptySet(), "metadata")

    private val nullableListOfThresholdAdapter: JsonAdapter<List<Threshold>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Threshold::class.java), emptySet(), "thresholds")

    /**
     * Child series use the Series adapter that Moshi resolves, so nested series of any depth are
     * read recursively.
     */
    private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java),
                    emptySet(), "series")

    @Volatile
    private var constructorRef: Constructor<Series>? = null

    override fun fromJson(reader: JsonReader): Series? {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var scope: String? = null
        var columns: List<String>? = null
        var units: List<String>? = null
        var data: List<List<Any?>>? = null
        var presentation: Presentation? = null
        var metadata: Metadata? = null
        var thresholds: List<Threshold>? = null
        var series: List<Series>? = null
        // Bits 1 and 2 (id and name) are never cleared because those parameters have no default;
        // if absent, those fields simply stay null. Bits 4 through 512 track scope through series
        // in declaration order.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are discarded together with their values, so extra fields do
                    // not fail the parse.
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    scope = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }
                3 -> {
                    // A columns value that is present but null throws JsonDataException naming the
                    // field and the reader path.
                    columns = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columns", "columns", reader)
                    mask0 = mask0 and (8).inv()
                }
                4 -> {
                    units = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("units", "units", reader)
                    mask0 = mask0 and (16).inv()
                }
                5 -> {
                    data = this.nullableListOfListOfNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (32).inv()
                }
                6 -> {
                    presentation = this.nullablePresentationAdapter.fromJson(reader)
                    mask0 = mask0 and (64).inv()
                }
                7 -> {
                    metadata = this.nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and (128).inv()
                }
                8 -> {
                    thresholds = this.nullableListOfThresholdAdapter.fromJson(reader)
                    mask0 = mask0 and (256).inv()
                }
                9 -> {
                    series = this.nullableListOfSeriesAdapter.fromJson(reader)
                    mask0 = mask0 and (512).inv()
                }
            }
        }

        reader.endObject()
        // Clearing 4+8+16+32+64+128+256+512 = 1020 from -1 gives -1021, so this path runs only
        // when every defaulted key appeared. Columns and units are then non-null, because their
        // bits are cleared only after a non-null read.
        if (mask0 == -1021) {
            return Series(
                    id,
                    name,
                    scope,
                    columns!!,
                    units!!,
                    data,
                    presentation,
                    metadata,
                    thresholds,
                    series
            )
        }
        // The parameter types follow the ten constructor parameters in order, then the int mask
        // and the marker type of Kotlin's synthetic defaults constructor.
        val localConstructor: Constructor<Series> = this.constructorRef ?:
        Series::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Presentation::class.java,
                Metadata::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Columns or units may be null here, but then their bits are still set and the constructor
        // substitutes emptyList(). For example, JSON with only id and name leaves mask0 at -1, so
        // all eight defaults apply.
        return localConstructor.newInstance(
                id,
                name,
                scope,
                columns,
                units,
                data,
                presentation,
                metadata,
                thresholds,
                series,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Series?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        // Every key is written even when its value is null; whether those null pairs appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)

        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)

        writer.name("scope")
        this.nullableStringAdapter.toJson(writer, value_.scope)

        writer.name("columns")
        this.listOfStringAdapter.toJson(writer, value_.columns)

        writer.name("units")
        this.listOfStringAdapter.toJson(writer, value_.units)

        writer.name("data")
        this.nullableListOfListOfNullableAnyAdapter.toJson(writer, value_.data)

        writer.name("presentation")
        this.nullablePresentationAdapter.toJson(writer, value_.presentation)

        writer.name("metadata")
        this.nullableMetadataAdapter.toJson(writer, value_.metadata)

        writer.name("thresholds")
        this.nullableListOfThresholdAdapter.toJson(writer, value_.thresholds)

        writer.name("series")
        this.nullableListOfSeriesAdapter.toJson(writer, value_.series)

        writer.endObject()
    }

    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Series)") }
}
