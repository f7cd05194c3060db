/*
 * Wraps HostVizDetailRoute as a composable function object, passing the back-stack entry and the
 * back, time and NRQL callbacks through unchanged each time it is composed.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

private class HostVizDetailRouteContent(
    private val entry: NavBackStackEntry,
    private val onBack: () -> Unit,
    private val onTimeChanged: (String) -> Unit,
    private val onViewNrql: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HostVizDetailRoute(entry, onBack, onTimeChanged, onViewNrql)
    }
}
