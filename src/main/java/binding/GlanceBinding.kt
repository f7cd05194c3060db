package binding

import android.widget.LinearLayout
import android.widget.TextView
import com.newrelic.feature.homescreen.ui.visualization.charts.pie.GlanceInnerPie

/** The views of the home-screen pie layout: its message text and the pie chart. */
class GlanceBinding(
    val root: LinearLayout,
    val messageText: TextView,
    val chart: GlanceInnerPie,
)
