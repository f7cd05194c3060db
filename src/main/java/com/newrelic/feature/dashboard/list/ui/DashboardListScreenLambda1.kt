/*
 * A composable that draws a zero-size box, filling a slot without showing anything.
 */
package com.newrelic.feature.dashboard.list.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun DashboardListScreenLambda1() {
    Box(Modifier.size(0.dp))
}
