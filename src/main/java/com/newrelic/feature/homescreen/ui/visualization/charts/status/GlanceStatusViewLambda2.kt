package com.newrelic.feature.homescreen.ui.visualization.charts.status

import androidx.compose.runtime.Composable

// Composable slot with no content.
internal val `GlanceStatusViewLambda-2` = @Composable {
}
