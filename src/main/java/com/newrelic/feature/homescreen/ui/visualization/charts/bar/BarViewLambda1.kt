/*
 * Holds an empty composable block that draws nothing when invoked.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.bar

import androidx.compose.runtime.Composable

internal val BarViewLambda1: @Composable () -> Unit = {
}
