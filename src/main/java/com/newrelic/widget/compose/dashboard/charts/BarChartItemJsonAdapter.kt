/*
 * Reads and writes BarChartItem as a JSON object with nine named fields, using one sub-adapter per
 * field type taken from the Moshi instance at construction. fromJson collects each known field
 * into a local, skips unknown names, and then builds the item, filling absent fields with the
 * defaults the data class declares. An explicit JSON null for a non-null field is an error, while
 * leaving the key out gives its default. toJson writes all nine fields in a fixed order.
 */
package com.newrelic.widget.compose.dashboard.charts

import android.os.Bundle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BarChartItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<BarChartItem>() {
    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * depend on it. Reordering these names means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "max", "facet", "value", "valueLabel", "title", "displayedFacet", "showFilter", "bundle",
        "colorInt"
    )
    /**
     * Shared by max and value.
     */
    private val numberAdapter = moshi.adapter<Number>(Number::class.java, emptySet<Annotation>(), "max")
    /**
     * Shared by facet, valueLabel and displayedFacet.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet<Annotation>(),
        "facet"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet<Annotation>(),
        "title"
    )
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet<Annotation>(), "showFilter"
    )
    /**
     * The Moshi instance must be able to supply a Bundle adapter, or construction fails here.
     */
    private val bundleAdapter = moshi.adapter<Bundle>(Bundle::class.java, emptySet<Annotation>(), "bundle")

    /**
     * Boxed Int type, so a null colorInt can be read and written.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet<Annotation>(), "colorInt")

    override fun fromJson(reader: JsonReader): BarChartItem{
        // A null local means the key has not been seen yet; the defaults are applied after the
        // loop.
        var max: Number? = null
        var facet: String? = null
        var value: Number? = null
        var valueLabel: String? = null
        var title: String? = null
        var displayedString: String? = null
        var showFilter: Boolean? = false
        var bundle: Bundle? = null
        var colorInt: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the branch index for a known name, or -1 without consuming an unknown one.
            when (reader.selectName(options)) {
                // {"max":null} throws JsonDataException, while {} yields max 0.0.
                0 -> max =
                    numberAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "max",
                        "max", reader
                    )

                1 -> facet =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "facet", "facet",
                            reader
                        )

                2 -> value =
                    numberAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)

                3 -> valueLabel =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "valueLabel",
                            "valueLabel", reader
                        )

                // title accepts JSON null and keeps it.
                4 -> title = nullableStringAdapter.fromJson(reader)

                5 -> displayedString =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "displayedFacet", "displayedFacet",
                            reader
                        )

                6 -> showFilter =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "showFilter", "showFilter",
                            reader
                        )

                7 -> bundle =
                    bundleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bundle", "bundle", reader)

                8 -> colorInt = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // The unknown name is still pending, so both it and its value must be skipped
                    // before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The displayedFacet fallback runs after the loop, so key order does not matter:
        // {"facet":"ios"} yields displayedFacet "ios", and with neither key present it is "".
        return BarChartItem(
            max = max ?: 0.0,
            facet = facet ?: "",
            value = value ?: 0,
            valueLabel = valueLabel ?: "",
            title = title,
            displayedFacet = displayedString ?: (facet ?: ""),
            showFilter = showFilter ?: false,
            bundle = bundle ?: Bundle(),
            colorInt = colorInt
        )
    }

    /**
     * Write nullable items through nullSafe(); this method throws on null.
     */
    override fun toJson(writer: JsonWriter, value: BarChartItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max")
        numberAdapter.toJson(writer, value.max)
        writer.name("facet")
        stringAdapter.toJson(writer, value.facet)
        writer.name("value")
        numberAdapter.toJson(writer, value.value)
        writer.name("valueLabel")
        stringAdapter.toJson(writer, value.valueLabel)
        writer.name("title")
        // A null title or colorInt goes through nullValue, so whether its key appears depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("displayedFacet")
        stringAdapter.toJson(writer, value.displayedFacet)
        writer.name("showFilter")
        booleanAdapter.toJson(writer, value.showFilter)
        writer.name("bundle")
        bundleAdapter.toJson(writer, value.bundle)
        writer.name("colorInt")
        nullableIntAdapter.toJson(writer, value.colorInt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BarChartItem)"
}
