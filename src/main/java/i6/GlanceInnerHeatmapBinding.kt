package i6

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.newrelic.feature.homescreen.ui.visualization.charts.heatmap.R

/** The views of the home-screen heat map layout (glance_inner_heatmap): the row labels and the rows of squares. */
class GlanceInnerHeatmapBinding(
    val root: ViewGroup,
    val labelsContainer: LinearLayout,
    val squaresContainer: LinearLayout,
) {
    companion object {
        /** Inflates the layout into [parent] and looks up its two containers. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): GlanceInnerHeatmapBinding {
            inflater.inflate(R.layout.glance_inner_heatmap, parent)
            val labels = ViewBindings.findChildViewById<LinearLayout>(parent, R.id.labelsContainer)
                ?: throw NullPointerException("Missing required view with ID: labelsContainer")
            val squares = ViewBindings.findChildViewById<LinearLayout>(parent, R.id.squaresContainer)
                ?: throw NullPointerException("Missing required view with ID: squaresContainer")
            return GlanceInnerHeatmapBinding(parent, labels, squares)
        }
    }
}
