/*
 * Clears the cached visualizations stored under the entity's title before it calls the refresh
 * callback, so the reload finds no cached entries for that screen.
 */
package com.newrelic.feature.explorer.entitydetail

import app.errors.model.AlertableEntityTopBarData
import com.newrelic.widget.compose.VisualizationLoader

internal class EntityDetailRefreshAction(
    private val visualizationLoader: VisualizationLoader,
    private val entity: AlertableEntityTopBarData,
    private val onRefresh: () -> Unit
) : () -> Unit {

    override fun invoke() {
        visualizationLoader.clearCacheForScreen(entity.title)
        onRefresh()
    }
}
