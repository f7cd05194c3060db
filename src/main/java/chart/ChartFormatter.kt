package chart

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.Format

/**
 * A chart's axis and value labels through one number format (see WidgetValueFormatter's chart
 * formatters).
 */
class ChartFormatter(private val numberFormat: Format) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = numberFormat.format(value)

    fun format(value: Float): String = getFormattedValue(value)
}
