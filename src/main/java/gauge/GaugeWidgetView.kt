package gauge

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.newrelic.feature.homescreen.R
import com.newrelic.widget.ui.view.chart.gauge.GaugeView

/**
 * The bullet (gauge) chart drawn into a home-screen widget image: the value against its limit as a
 * text line and a bar whose filled share is the gauge's percentage, or its error message.
 */
class GaugeWidgetView(context: Context) : LinearLayout(context) {
    private val valueText = TextView(context)
    private val bar = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val filled = TextView(context).apply {
        setBackgroundColor(ContextCompat.getColor(context, R.color.widget_default_color_1))
    }
    private val rest = TextView(context).apply {
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_alt_text))
    }

    init {
        orientation = VERTICAL
        addView(valueText)
        bar.addView(filled)
        bar.addView(rest)
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val metrics = context.resources.displayMetrics
        minimumWidth = metrics.widthPixels
        minimumHeight = metrics.heightPixels / 3
        setBackgroundColor(ContextCompat.getColor(context, R.color.glanceWidgetBackground))
    }

    fun bindData(data: GaugeView.Data) {
        if (!data.exceptionMessage.isNullOrEmpty()) {
            valueText.text = context.getString(R.string.chart_graphql_error)
            bar.visibility = GONE
            return
        }
        valueText.text = listOfNotNull(data.label, data.value, data.limit?.let { "/ $it" }, data.percentageString)
            .joinToString(" ")
        bar.visibility = VISIBLE
        // Over the limit the blue share is the limit's part of the value, as GaugeView.Data computes it.
        val blue = data.getBluePercentage().coerceIn(0f, 100f)
        filled.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, blue)
        rest.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 100f - blue)
    }
}
