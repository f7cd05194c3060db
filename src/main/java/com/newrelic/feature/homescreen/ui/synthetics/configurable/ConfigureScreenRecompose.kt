/*
 * Composable wrapper that renders the activity's ConfigureScreen for the widget id fixed at
 * construction.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.Composable

internal class ConfigureScreenRecompose internal constructor(
    private val activity: SyntheticWidgetConfigurationActivity,
    private val widgetId: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        activity.ConfigureScreen(widgetId)
    }

}
