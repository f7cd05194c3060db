/*
 * Turns a JSON object into a BarChartItem and back, field by field, using a shared number adapter
 * for max and value and string adapters for the text fields. Reading keeps each field in a
 * nullable local, throws on an explicit null except for title, and clears one mask bit per field
 * found. If all seven appear, the plain constructor runs; otherwise the cached synthetic
 * constructor fills the rest from the class defaults.
 */
package com.newrelic.domain.homescreen.visualization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BarChartItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BarChartItem>() {

    /**
     * The position of each name is the case number selectName returns in fromJson, from 0 for
     * "max" up to 6 for "showFilter".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "max",
        "facet",
        "value",
        "valueLabel",
        "title",
        "displayedFacet",
        "showFilter"
    )

    /**
     * One adapter serves both "max" and "value", since both are Number.
     */
    private val numberAdapter: JsonAdapter<Number> =
        moshi.adapter(Number::class.java, setOf(), "max")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "facet")

    /**
     * Built with the same call as stringAdapter, but kept apart because title skips the null check
     * when read.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(), "showFilter")

    @Volatile
    private var constructorRef: Constructor<BarChartItem>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(BarChartItem)") }

    override fun fromJson(reader: JsonReader): BarChartItem {
        var max: Number? = null
        var facet: String? = null
        var value_: Number? = null
        var valueLabel: String? = null
        var title: String? = null
        var displayedFacet: String? = null
        // Starts as false rather than null, so when "showFilter" is absent the synthetic
        // constructor still gets a non-null Boolean, and the set mask bit makes it use the default
        // anyway.
        var showFilter: Boolean? = false
        // Bits 0 to 6 stand for max, facet, value, valueLabel, title, displayedFacet and
        // showFilter; a cleared bit means that field came from the JSON.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    max = numberAdapter.fromJson(reader)
                    if (max == null) {
                        throw Util.unexpectedNull("max", "max", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    facet = stringAdapter.fromJson(reader)
                    if (facet == null) {
                        throw Util.unexpectedNull("facet", "facet", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    value_ = numberAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    valueLabel = stringAdapter.fromJson(reader)
                    if (valueLabel == null) {
                        throw Util.unexpectedNull("valueLabel", "valueLabel", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // A JSON null for title is accepted and still clears bit 4, so an explicit
                    // null counts as given.
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    displayedFacet = stringAdapter.fromJson(reader)
                    if (displayedFacet == null) {
                        throw Util.unexpectedNull("displayedFacet", "displayedFacet", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    showFilter = booleanAdapter.fromJson(reader)
                    if (showFilter == null) {
                        throw Util.unexpectedNull("showFilter", "showFilter", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly the low seven bits cleared, so this branch runs only when every
        // field appeared. Example: {"facet":"a"} leaves mask at 0xfffffffd and takes the other
        // branch.
        return if (mask == 0xffffff80.toInt()) {
            BarChartItem(
                max = max!!,
                facet = facet!!,
                value = value_!!,
                valueLabel = valueLabel!!,
                title = title,
                displayedFacet = displayedFacet!!,
                showFilter = showFilter!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BarChartItem> = this.constructorRef ?:
            BarChartItem::class.java.getDeclaredConstructor(Number::class.java, String::class.java, Number::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // For that {"facet":"a"} example, the set bits make the constructor use the defaults:
            // max 0.0, value 0, valueLabel "", title null, showFilter false, and displayedFacet
            // equal to the parsed facet "a". The trailing null fills the marker parameter.
            localConstructor.newInstance(
                max,
                facet,
                value_,
                valueLabel,
                title,
                displayedFacet,
                showFilter,
                mask,
                null
            )
        }
    }

    /**
     * Writes all seven names every time, title included even when null, so a round trip keeps an
     * explicit null title.
     */
    override fun toJson(writer: JsonWriter, value_: BarChartItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("max")
        numberAdapter.toJson(writer, value_.max)
        writer.name("facet")
        stringAdapter.toJson(writer, value_.facet)
        writer.name("value")
        numberAdapter.toJson(writer, value_.value)
        writer.name("valueLabel")
        stringAdapter.toJson(writer, value_.valueLabel)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("displayedFacet")
        stringAdapter.toJson(writer, value_.displayedFacet)
        writer.name("showFilter")
        booleanAdapter.toJson(writer, value_.showFilter)
        writer.endObject()
    }
}
