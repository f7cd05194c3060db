/*
 * Holds an empty composable block that draws nothing when invoked.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.funnel

import androidx.compose.runtime.Composable

internal val GlanceFunnelLambda3: @Composable () -> Unit = {
}
