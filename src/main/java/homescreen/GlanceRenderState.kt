package homescreen

import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.visualization.domain.Visualization

/** A pinned visualization with the chart data fetched for it (HomeScreenWidgetDao.getVisualizationData). */
data class GlanceRenderState(
    val visualization: Visualization,
    val widgets: List<CdsWidgetResponse>,
)
