package heatmap

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.newrelic.feature.homescreen.R
import com.newrelic.feature.homescreen.ui.visualization.charts.heatmap.GlanceInnerHeatmap

/**
 * The heat map drawn into a home-screen widget image: a message text, the heat map, the legend row
 * of range labels and the colour scale. Its minimum size is the full screen width and a third of
 * the screen height, as the other chart images.
 */
class HeatMapWidgetView(context: Context) : LinearLayout(context) {
    val binding: Binding

    /** The row the heat map adds its range labels to. */
    val legendRow: LinearLayout

    init {
        orientation = VERTICAL
        val messageText = TextView(context)
        val container = LinearLayout(context)
        val heatMap = GlanceInnerHeatmap(context, null)
        legendRow = LinearLayout(context).apply { orientation = HORIZONTAL }
        val scale = LinearLayout(context).apply {
            orientation = HORIZONTAL
            // The three colours of the squares, from the lowest to the highest share of a row's maximum.
            listOf(R.color.moderate, R.color.heat_map_high, R.color.full).forEach { color ->
                addView(TextView(context).apply { setBackgroundColor(ContextCompat.getColor(context, color)) },
                    LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        addView(messageText)
        addView(container)
        addView(heatMap)
        addView(legendRow)
        addView(scale)
        binding = Binding(this, container, heatMap, legendRow, scale, messageText)
        val metrics = context.resources.displayMetrics
        minimumWidth = metrics.widthPixels
        minimumHeight = metrics.heightPixels / 3
        setBackgroundColor(ContextCompat.getColor(context, R.color.glanceWidgetBackground))
    }

    class Binding(
        val root: LinearLayout,
        val container: LinearLayout,
        val heatMap: GlanceInnerHeatmap,
        val legend: LinearLayout,
        val scale: LinearLayout,
        val messageText: TextView,
    )
}
