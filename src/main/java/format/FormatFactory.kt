package format

import com.github.mikephil.charting.formatter.ValueFormatter as ChartValueFormatter

/**
 * The left-axis label formatter of the histogram charts (HistogramCustomView passes 7, the home-screen
 * widget's GlanceInnerHistogram 8): bucket counts, abbreviated by size (1.5k, 2M) with the app's
 * general number format.
 */
class FormatFactory(val kind: Int) : ChartValueFormatter() {
    override fun getFormattedValue(value: Float): String = ValueFormatter.generalFormat.format(value)
}
