/*
 * When invoked, clears the visualization cache keyed by the pill's title and then calls onCopied,
 * in that order.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import app.errors.model.DetailScreenConfig
import com.newrelic.widget.compose.VisualizationLoader

internal class PillCopyAction(
    val visualizationLoader: VisualizationLoader,
    val pillState: DetailScreenConfig,
    val onCopied: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        visualizationLoader.clearCacheForScreen(pillState.title)
        onCopied()
    }
}
