/*
 * Turns a JSON object with "items" and "headerData" into a BarChartData and back. Reading walks
 * the object once, stores each known field in a local, skips unknown names and records in a bit
 * mask which defaulted fields appeared. That mask then decides between the plain constructor and
 * Kotlin's synthetic default-argument constructor, which is found by reflection once and cached.
 * Writing always emits both names in a fixed order.
 */
package com.newrelic.domain.homescreen.visualization

import com.newrelic.widget.ui.view.HeaderView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BarChartDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BarChartData>() {

    /**
     * The index order here is what selectName returns, so case 0 is "items" and case 1 is
     * "headerData"; reordering these names means renumbering the cases below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "headerData")

    private val listOfBarChartItemAdapter: JsonAdapter<List<BarChartItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BarChartItem::class.java),
        setOf(),
        "items"
    )

    private val dataAdapter: JsonAdapter<HeaderView.Data> =
        moshi.adapter(HeaderView.Data::class.java, setOf(), "headerData")

    @Volatile
    private var constructorRef: Constructor<BarChartData>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(BarChartData)") }

    override fun fromJson(reader: JsonReader): BarChartData {
        var items: List<BarChartItem>? = null
        var headerData: HeaderView.Data? = null
        // Starts with every bit set, and a set bit tells the synthetic constructor to use a
        // parameter's default. Only bit 1, for headerData, is ever cleared, because items has no
        // default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = listOfBarChartItemAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
                1 -> {
                    headerData = dataAdapter.fromJson(reader)
                    if (headerData == null) {
                        throw Util.unexpectedNull("headerData", "headerData", reader)
                    }
                    // Clearing bit 1 turns -1 into 0xfffffffd, marking headerData as given.
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When headerData was present, both values are known and the normal constructor runs. A
        // missing "items" throws in either branch.
        return if (mask == 0xfffffffd.toInt()) {
            BarChartData(
                items = items ?: throw Util.missingProperty("items", "items", reader),
                headerData = headerData!!
            )
        } else {
            // Example: {"items":[]} leaves mask at -1 and headerData null, so the synthetic
            // constructor sees bit 1 set and builds the default HeaderView.Data() instead.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BarChartData> = this.constructorRef ?: BarChartData::class.java
                .getDeclaredConstructor(List::class.java, HeaderView.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                items ?: throw Util.missingProperty("items", "items", reader),
                headerData,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null; callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BarChartData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        listOfBarChartItemAdapter.toJson(writer, value_.items)
        writer.name("headerData")
        dataAdapter.toJson(writer, value_.headerData)
        writer.endObject()
    }
}
