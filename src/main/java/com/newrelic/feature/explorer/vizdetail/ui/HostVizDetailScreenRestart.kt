/*
 * Wraps HostVizDetailScreen as a composable function object that calls it with the stored
 * modifier, state and callbacks each time it is composed.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.events.HostVizDetailUiState

private class HostVizDetailScreenRestart(
    private val modifier: Modifier,
    private val state: HostVizDetailUiState,
    private val onBack: () -> Unit,
    private val onTimeChanged: (String) -> Unit,
    private val onViewNrql: (String) -> Unit,
    private val onCreateHomescreenWidget: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onTimeChanged and onViewNrql share one type, so swapping them here would still compile;
        // the order must match HostVizDetailScreen's parameters.
        HostVizDetailScreen(modifier, state, onBack, onTimeChanged, onViewNrql, onCreateHomescreenWidget)
    }
}
