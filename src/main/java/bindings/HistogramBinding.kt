package bindings

import android.widget.LinearLayout
import android.widget.TextView
import com.newrelic.feature.homescreen.ui.visualization.charts.histogram.GlanceInnerHistogram

/** The views of the home-screen histogram layout (glance_inner_histogram): the chart and its message text. */
class HistogramBinding(
    val root: LinearLayout,
    val chart: GlanceInnerHistogram,
    val messageText: TextView,
)
