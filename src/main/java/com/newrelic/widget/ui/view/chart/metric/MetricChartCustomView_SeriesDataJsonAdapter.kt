/*
 * Converts MetricChartCustomView.SeriesData to and from a JSON object with seven keys, using one
 * delegate adapter per property, each taken from the Moshi instance at construction. Reading
 * matches each key against a prebuilt options table and records in a bit mask which optional
 * properties were present. It then builds the object through the plain constructor when every key
 * but colorId appeared, or else through a reflected defaults constructor that fills in the rest.
 * Writing emits all seven keys in a fixed order, and the reflected constructor is looked up once
 * and cached in a volatile field shared across calls.
 */
package com.newrelic.widget.ui.view.chart.metric

import com.newrelic.widget.ui.data.FormatUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class MetricChartCustomView_SeriesDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetricChartCustomView.SeriesData>() {

    /**
     * Key order here fixes the indices that selectName returns in fromJson, 0 for presentation
     * through 6 for isSelected; reordering this list without reordering the when branches would
     * assign values to the wrong properties.
     */
    private val mOptions: JsonReader.Options = JsonReader.Options.of(
        "presentation", "format", "seriesValues", "seriesTotal", "label", "colorId", "isSelected"
    )
    /**
     * Delegates are looked up once here and reused for every read and write; the third argument is
     * the property name Moshi uses in its error messages.
     */
    private val mSeriesPresentationAdapter: JsonAdapter<MetricChartCustomView.SeriesPresentation> =
        moshi.adapter(
            MetricChartCustomView.SeriesPresentation::class.java,
            emptySet(),
            "presentation"
        )
    private val mNullableFormatUnitAdapter:
            JsonAdapter<FormatUnit?> =
        moshi.adapter(FormatUnit::class.java, emptySet(), "format")
    private val mListOfSeriesEntryAdapter:
            JsonAdapter<List<MetricChartCustomView.SeriesEntry>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MetricChartCustomView.SeriesEntry::class.java
            ), emptySet(), "seriesValues"
        )
    private val mNullableNumberAdapter: JsonAdapter<Number?> =
        moshi.adapter(Number::class.java, emptySet(), "seriesTotal")
    private val mStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")
    private val mIntAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "colorId")
    private val mBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSelected")

    @Volatile
    private var constructorRef: Constructor<MetricChartCustomView.SeriesData>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MetricChartCustomView.SeriesData {
        var presentation: MetricChartCustomView.SeriesPresentation? = null
        var format: FormatUnit? = null
        var seriesValues: List<MetricChartCustomView.SeriesEntry>? = null
        var seriesTotal: Number? = null
        var label: String? = null
        var colorId: Int? = null
        // This initial false never reaches the object by itself: when isSelected is absent its bit
        // stays set and the defaults constructor substitutes the declared default.
        var isSelected: Boolean? = false
        // Starts with all 32 bits set; reading an optional property clears its bit (presentation
        // bit 0 through isSelected bit 6), so a bit still set after the loop means that parameter
        // takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(mOptions)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for this non-null property throws at once rather than
                    // being stored.
                    presentation = mSeriesPresentationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("presentation", "presentation", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // format and seriesTotal accept null, and clearing the bit means an explicit
                    // null is kept instead of being replaced by the default.
                    format = mNullableFormatUnitAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    seriesValues = mListOfSeriesEntryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "seriesValues",
                            "seriesValues",
                            reader
                        )
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    seriesTotal = mNullableNumberAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    label = mStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    // colorId clears no bit because it has no default: it is required, and its
                    // absence is checked after the loop.
                    colorId = mIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "colorId",
                        "colorId",
                        reader
                    )
                }
                6 -> {
                    isSelected = mBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSelected", "isSelected", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // -96 is the inverse of 95 (binary 1011111), so bits 0 to 4 and 6 were all cleared and
        // every key except colorId appeared; no default is needed, and the non-null assertions
        // hold because those branches throw on null.
        when (mask0) {
            -96 -> if (colorId != null) {
                return MetricChartCustomView.SeriesData(
                    presentation!!,
                    format,
                    seriesValues!!,
                    seriesTotal,
                    label!!,
                    colorId,
                    isSelected!!
                )
            } else {
                throw Util.missingProperty("colorId", "colorId", reader)
            }
            else -> {
                // Any missing optional key lands here; the declared constructor takes the seven
                // properties plus an int mask and a marker, and each set bit in mask0 makes it
                // ignore the passed null and use that parameter's default.
                var localConstructor = constructorRef
                if (localConstructor == null) {
                    localConstructor = MetricChartCustomView.SeriesData::class.java.getDeclaredConstructor(
                        MetricChartCustomView.SeriesPresentation::class.java,
                        FormatUnit::class.java,
                        List::class.java,
                        Number::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    constructorRef = localConstructor
                }

                // colorId is checked before the reflective call, so a missing required key is
                // reported as a missing property rather than failing inside newInstance.
                if (colorId == null) {
                    throw Util.missingProperty("colorId", "colorId", reader)
                }

                return localConstructor.newInstance(
                    presentation,
                    format,
                    seriesValues,
                    seriesTotal,
                    label,
                    colorId,
                    isSelected,
                    mask0,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: MetricChartCustomView.SeriesData?) {
        // Only non-null values are written; callers that need null support must wrap this adapter
        // in a nullable one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as mOptions; format and seriesTotal are passed to
        // their nullable-typed adapters as they are.
        writer.beginObject()
        writer.name("presentation")
        mSeriesPresentationAdapter.toJson(writer, value.presentation)
        writer.name("format")
        mNullableFormatUnitAdapter.toJson(writer, value.format)
        writer.name("seriesValues")
        mListOfSeriesEntryAdapter.toJson(writer, value.seriesValues)
        writer.name("seriesTotal")
        mNullableNumberAdapter.toJson(writer, value.seriesTotal)
        writer.name("label")
        mStringAdapter.toJson(writer, value.label)
        writer.name("colorId")
        mIntAdapter.toJson(writer, value.colorId)
        writer.name("isSelected")
        mBooleanAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(")
            append("MetricChartCustomView.SeriesData")
            append(')')
        }
}
