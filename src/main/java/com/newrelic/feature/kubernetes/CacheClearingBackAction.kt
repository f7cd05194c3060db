package com.newrelic.feature.kubernetes

import com.newrelic.widget.compose.VisualizationLoader

/**
 * Action that clears the visualization cache for a screen and then runs [onBack].
 *
 * @param visualizationLoader The VisualizationLoader to clear cache from.
 * @param screenName The screen name for cache clearing scope.
 * @param onBack The callback to execute after clearing cache.
 */
internal class CacheClearingBackAction(
    private val visualizationLoader: VisualizationLoader,
    private val screenName: String,
    private val onBack: () -> Unit
) : () -> Unit {
    /**
     * The cache is cleared before onBack runs; if clearing throws, onBack never runs.
     */
    override fun invoke() {
        // Clear cache for this screen first
        visualizationLoader.clearCacheForScreen(screenName)
        // Then run the follow-up action
        onBack()
    }
}
