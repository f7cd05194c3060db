/*
 * Converts VisualizationViewData.BarChartData to and from JSON key by key. fromJson matches each
 * of seven keys against a fixed options table, decodes it with a delegate adapter and clears that
 * key's bit in a mask; only exceptionMessage may be null. If every key was present, it calls the
 * primary constructor. Otherwise the cached synthetic defaults constructor fills in the missing
 * properties according to the mask. toJson writes the seven keys back in the same order.
 */
package com.newrelic.core.visualization.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VisualizationViewData_BarChartDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VisualizationViewData.BarChartData>() {
    /**
     * selectName returns a key's index in this list, and that index is both the when branch and
     * the mask bit used in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "rows",
            "hasError",
            "facetCategory",
            "isLoading",
            "isDetail",
            "headerData",
            "exceptionMessage",
        )

    private val listOfBarChartItemAdapter: JsonAdapter<List<VisualizationViewData.BarChartData.BarChartItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, VisualizationViewData.BarChartData.BarChartItem::class.java),
            emptySet(),
            "rows"
        )

    /**
     * Requested for the primitive boolean type and shared by hasError, isLoading and isDetail.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasError")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "facetCategory")

    private val headerViewDataAdapter: JsonAdapter<HeaderViewData> =
        moshi.adapter(HeaderViewData::class.java, emptySet(), "headerData")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "exceptionMessage")

    /**
     * Holds the defaults constructor once the first incomplete object needs it, so the reflective
     * lookup normally runs once per adapter; only two threads racing can repeat it.
     */
    @Volatile
    private var constructorRef: Constructor<VisualizationViewData.BarChartData>? = null

    override fun fromJson(reader: JsonReader): VisualizationViewData.BarChartData {
        var rows: List<VisualizationViewData.BarChartData.BarChartItem>? = null
        // The booleans start as false, not null, because they go to primitive boolean constructor
        // parameters, where a null argument would make reflective invocation fail. When a key is
        // missing, its mask bit makes this false value ignored.
        var hasError: Boolean? = false
        var facetCategory: String? = null
        var isLoading: Boolean? = false
        var isDetail: Boolean? = false
        var headerData: HeaderViewData? = null
        var exceptionMessage: String? = null
        // Bits 0 to 6 track the seven keys, and reading a key clears its bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // rows, facetCategory and headerData must not be JSON null; a null throws a
                    // JsonDataException with the property name and path.
                    rows = listOfBarChartItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rows", "rows", reader)
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    hasError = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasError", "hasError", reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    facetCategory = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("facetCategory", "facetCategory", reader)
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    isLoading = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLoading", "isLoading", reader)
                    mask = mask and (1 shl 3).inv()
                }

                4 -> {
                    isDetail = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDetail", "isDetail", reader)
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    headerData = headerViewDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("headerData", "headerData", reader)
                    mask = mask and (1 shl 5).inv()
                }

                6 -> {
                    // exceptionMessage is the only property here that accepts null.
                    exceptionMessage = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }

                -1 -> {
                    // Unknown keys are dropped along with their values. A duplicate key keeps the
                    // last value read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // all seven properties were read, so no defaults are needed
        if (mask == 0xffffff80.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return VisualizationViewData.BarChartData(
                rows = rows as List<VisualizationViewData.BarChartData.BarChartItem>,
                hasError = hasError as Boolean,
                facetCategory = facetCategory as String,
                isLoading = isLoading as Boolean,
                isDetail = isDetail as Boolean,
                headerData = headerData as HeaderViewData,
                exceptionMessage = exceptionMessage
            )
        } else {
            // Example: an object with only rows and hasError gives mask 0xfffffffc, so
            // facetCategory through exceptionMessage take the constructor's declared defaults. A
            // complete object clears the seven low bits and gives 0xffffff80, which is the check
            // above.
            val localConstructor: Constructor<VisualizationViewData.BarChartData> =
                constructorRef ?: VisualizationViewData.BarChartData::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    HeaderViewData::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

            // The mask follows the seven values, and null fills the trailing marker parameter that
            // the synthetic constructor requires.
            return localConstructor.newInstance(
                rows,
                hasError,
                facetCategory,
                isLoading,
                isDetail,
                headerData,
                exceptionMessage,
                mask,
                null
            )
        }
    }

    /**
     * Writes each property, the booleans included, under the names fromJson reads, in options
     * order.
     */
    override fun toJson(writer: JsonWriter, value_: VisualizationViewData.BarChartData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rows")
        listOfBarChartItemAdapter.toJson(writer, value_.rows)

        writer.name("hasError")
        booleanAdapter.toJson(writer, value_.hasError)

        writer.name("facetCategory")
        stringAdapter.toJson(writer, value_.facetCategory)

        writer.name("isLoading")
        booleanAdapter.toJson(writer, value_.isLoading)

        writer.name("isDetail")
        booleanAdapter.toJson(writer, value_.isDetail)

        writer.name("headerData")
        headerViewDataAdapter.toJson(writer, value_.headerData)

        writer.name("exceptionMessage")
        nullableStringAdapter.toJson(writer, value_.exceptionMessage)

        writer.endObject()
    }

    /**
     * 56 is the exact length of the built string, used as the initial capacity.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
        append("VisualizationViewData.BarChartData")
        append(')')
    }
}
