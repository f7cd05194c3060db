/*
 * Converts VizGlanceWidgetData to and from a JSON object with four optional keys, and hands each
 * value to a Moshi adapter for that property's type. Reading walks the object once and records in
 * a bit mask which keys appeared. It then calls the plain constructor when all four were seen.
 * Otherwise it falls back to the defaults constructor, found by reflection and cached, so absent
 * keys take their declared defaults. Writing names the four keys in a fixed order.
 */
package com.newrelic.domain.homescreen.visualization

import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.widget.ui.view.chart.billboard.BillboardView
import com.newrelic.widget.ui.view.chart.status.StatusView
import com.newrelic.widget.ui.view.chart.table.TableView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here, to look up the four property adapters, so construction
 * fails if any of those types has no adapter.
 */
class VizGlanceWidgetDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VizGlanceWidgetData>() {
    /**
     * A name's index in this list is the value selectName returns and also the bit cleared in
     * mask0, so reordering it means changing both the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "barData",
        "billboardData",
        "statusData",
        "tableData"
    )

    /**
     * The trailing string names the property only in Moshi's error message when no adapter for the
     * type can be found.
     */
    private val nullableBarChartDataAdapter: JsonAdapter<VisualizationViewData.BarChartData?> =
        moshi.adapter(
            VisualizationViewData.BarChartData::class.java, emptySet(),
            "barData"
        )

    private val nullableBillboardDataAdapter: JsonAdapter<BillboardView.Data?> =
        moshi.adapter(
            BillboardView.Data::class.java, emptySet(),
            "billboardData"
        )

    private val nullableStatusDataAdapter: JsonAdapter<StatusView.Data?> = moshi.adapter(
        StatusView.Data::class.java, emptySet(),
        "statusData"
    )

    private val nullableTableDataAdapter: JsonAdapter<TableView.Data?> = moshi.adapter(
        TableView.Data::class.java, emptySet(),
        "tableData"
    )

    /**
     * Looked up on first use and reused; concurrent first calls may each do the lookup, which just
     * repeats the same result.
     */
    @Volatile
    private var constructorRef: Constructor<VizGlanceWidgetData>? = null

    /**
     * Capacity 41 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(VizGlanceWidgetData)")
    }

    override fun fromJson(reader: JsonReader): VizGlanceWidgetData {
        var barData: VisualizationViewData.BarChartData? = null
        var billboardData: BillboardView.Data? = null
        var statusData: StatusView.Data? = null
        var tableData: TableView.Data? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    barData = nullableBarChartDataAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the property ends up null
                    // rather than taking its default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    billboardData = nullableBillboardDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    statusData = nullableStatusDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    tableData = nullableTableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                    continue
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning every key was seen. For example, JSON
        // with only barData and tableData leaves -1 & ~1 & ~8 = -10, so bits 1 and 2 stay set, the
        // else branch runs, and billboardData and statusData take their defaults.
        if (mask0 == -16) {
            return VizGlanceWidgetData(
                barData,
                billboardData,
                statusData,
                tableData
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<VizGlanceWidgetData> = this.constructorRef
                ?: VizGlanceWidgetData::class.java.getDeclaredConstructor(
                    VisualizationViewData.BarChartData::class.java,
                    BillboardView.Data::class.java,
                    StatusView.Data::class.java,
                    TableView.Data::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which arguments to ignore in favour of
            // defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                barData,
                billboardData,
                statusData,
                tableData,
                mask0,
                null
            )
        }
    }

    /**
     * Each property, null or not, is passed to its adapter after its name. Whether a null key then
     * appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: VizGlanceWidgetData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("barData")
        nullableBarChartDataAdapter.toJson(writer, value_.barData)
        writer.name("billboardData")
        nullableBillboardDataAdapter.toJson(writer, value_.billboardData)
        writer.name("statusData")
        nullableStatusDataAdapter.toJson(writer, value_.statusData)
        writer.name("tableData")
        nullableTableDataAdapter.toJson(writer, value_.tableData)
        writer.endObject()
    }
}
