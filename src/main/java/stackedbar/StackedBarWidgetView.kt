package stackedbar

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.newrelic.feature.homescreen.R
import com.newrelic.feature.homescreen.ui.visualization.charts.stack.GlanceInnerStackChart

/**
 * The stacked bar chart drawn into a home-screen widget image: a message text above the chart. Its
 * minimum size is the full screen width and a third of the screen height, as the other chart images.
 */
class StackedBarWidgetView(context: Context) : LinearLayout(context) {
    val binding: Binding

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_glance_stacked_bar_layout, this)
        binding = Binding(this, findViewById<GlanceInnerStackChart>(R.id.chart)!!, findViewById<TextView>(R.id.tvHeader)!!)
        val metrics = context.resources.displayMetrics
        minimumWidth = metrics.widthPixels
        minimumHeight = metrics.heightPixels / 3
        setBackgroundColor(ContextCompat.getColor(context, R.color.glanceWidgetBackground))
    }

    class Binding(
        val root: LinearLayout,
        val chart: GlanceInnerStackChart,
        val messageText: TextView,
    )
}
