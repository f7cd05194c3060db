/*
 * Produces a VizWidgetUiState for one widget by rendering its visualization to a bitmap. When no
 * bitmap comes back, the state carries Unsupported viz data and no image. Otherwise the bitmap is
 * saved as a PNG under the app's files directory, named by the widget's app-widget id, and the
 * state records that file's name. Both branches take the title, deep link, NRQL time and config
 * from the constructor arguments and stamp the current time.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.visualization.domain.Visualization
import com.newrelic.core.visualization.domain.HeaderViewData
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.domain.homescreen.visualization.VizWidgetConfigState
import com.newrelic.feature.homescreen.ui.visualization.VizWidgetUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import homescreen.GlanceRenderState
import java.io.File

internal class GlanceChartsBitmapDataBlock(
    private val blockContext: Context,
    private val blockVisualization: Visualization,
    private val responses: GlanceRenderState,
    private val glanceId: GlanceId,
    private val blockConfigState: VizWidgetConfigState
) {
    suspend operator fun invoke(): VizWidgetUiState = coroutineScope {
        val bitmap =
            GlanceCharts.getBitmapForChart(blockContext, blockVisualization, responses.widgets)
        if (bitmap == null) {
            // responses.widgets.first() throws NoSuchElementException when the list is empty; a
            // missing metadata or since falls back to an empty time window.
            return@coroutineScope VizWidgetUiState(
                imageHeaderViewData = HeaderViewData(
                    title = blockVisualization.title,
                    timeWindow = responses.widgets.first().metadata?.since ?: ""
                ),
                vizId = blockVisualization.visualizationId ?: VisualizationType.UNSUPPORTED.visualizationId,
                vizData = VisualizationViewData.Unsupported(),
                isLoading = false,
                deepLink = blockConfigState.deepLinkString,
                nrqlTimeString = blockConfigState.nrqlQueryTime,
                updatedAtMillis = System.currentTimeMillis(),
                configData = blockConfigState
            )
        } else {
            // The app-widget id gives each widget its own path and reuses it on every render; for
            // example, id 42 writes to filesDir/widget_images/42.png.
            val id = GlanceAppWidgetManager(blockContext).getAppWidgetId(glanceId)
            val imageDir = (File(blockContext.filesDir, "widget_images")).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            // The image is written on the IO dispatcher before the state pointing to it is returned
            val imageFile = (File(imageDir, "$id.png")).also { file ->
                async(Dispatchers.IO) {
                    GlanceCharts.writeFile(file, bitmap)
                }.await()
            }
            // Only the bare file name is stored, so readers must resolve it against the
            // widget_images directory; vizData is not passed here and takes the constructor's
            // default.
            return@coroutineScope VizWidgetUiState(
                fileLocation = imageFile.name,
                imageHeaderViewData = HeaderViewData(
                    title = blockVisualization.title,
                    timeWindow = responses.widgets.first().metadata?.since ?: ""
                ),
                vizId = blockVisualization.visualizationId ?: VisualizationType.UNSUPPORTED.visualizationId,
                isLoading = false,
                deepLink = blockConfigState.deepLinkString,
                nrqlTimeString = blockConfigState.nrqlQueryTime,
                updatedAtMillis = System.currentTimeMillis(),
                configData = blockConfigState
            )
        }
    }
}
