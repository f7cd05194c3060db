package databinding

import android.widget.LinearLayout
import android.widget.TextView
import com.newrelic.feature.homescreen.ui.visualization.charts.line.GlanceInnerChart

/** The views of the home-screen line chart layout (view_glance_chart_layout): the chart and its message text. */
class MetricChartBinding(
    val root: LinearLayout,
    val chart: GlanceInnerChart,
    val messageText: TextView,
)
