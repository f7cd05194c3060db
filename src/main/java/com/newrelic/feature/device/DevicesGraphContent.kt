/*
 * Builds the content lambda for the devices destination. It captures the scaffold state and action
 * callback and shows DevicesRoute. The back stack entry is ignored.
 */
package com.newrelic.feature.device

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.device.ui.DevicesRoute

internal fun devicesGraphContent(
    scaffoldState: ScaffoldState,
    onAction: () -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    DevicesRoute(scaffoldState, onAction)
}
