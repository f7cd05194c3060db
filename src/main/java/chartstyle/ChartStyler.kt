package chartstyle

import android.graphics.Color
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.newrelic.widget.ui.data.FormatUnit
import com.newrelic.widget.ui.util.WidgetValueFormatter
import ui.chart.labels.DateAxisFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Styling of the dashboards' line charts (set again on every data update) and the heat map's cell
 * colour.
 */
object ChartStyler {
    /** Heat map cells: the heat colour, more opaque the closer the value is to the row's maximum. */
    private val heatColor = Color.rgb(0, 120, 191)

    fun styleChart(chart: LineChart) {
        chart.description.isEnabled = false
        chart.axisRight.isEnabled = false
        chart.setDrawGridBackground(false)
        chart.setPinchZoom(false)
    }

    /** Left-axis labels in the series' unit ("ms", "bytes", "%"...; "unknown" is a plain number). */
    fun styleYAxis(chart: LineChart, unit: String) {
        chart.axisLeft.apply {
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            setDrawAxisLine(false)
            valueFormatter = WidgetValueFormatter.getChartFormatter(FormatUnit(unit = unit))
        }
    }

    /** Bottom x axis with date labels (x values are offsets from the formatter's base time). */
    fun styleXAxis(chart: LineChart) {
        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setLabelCount(5, true)
            valueFormatter = DateAxisFormatter(SimpleDateFormat("MMM dd - hh:mm a", Locale.getDefault()), 0)
        }
    }

    fun styleLegend(chart: LineChart) {
        chart.legend.apply {
            isEnabled = true
            verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            orientation = Legend.LegendOrientation.HORIZONTAL
            form = Legend.LegendForm.CIRCLE
        }
    }

    /** A heat map cell's colour for value in a row whose largest value is maxValue. */
    fun heatMapColor(value: Double, maxValue: Double): Int {
        val share = if (maxValue > 0.0) (value / maxValue).coerceIn(0.0, 1.0) else 0.0
        return Color.argb((share * 255).roundToInt(), Color.red(heatColor), Color.green(heatColor), Color.blue(heatColor))
    }
}
