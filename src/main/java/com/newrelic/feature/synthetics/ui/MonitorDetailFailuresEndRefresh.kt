/*
 * Lays out the failures screen as a top app bar above the refreshable content area, filling the
 * whole screen. The bar shows a back arrow wired to onBack and a time picker action that appears
 * only once failures have loaded. Tapping that action hands a config string to onTimePickerClick.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import app.monitor.ResultState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MonitorDetailFailuresScreen(
    title: String,
    onBack: () -> Unit,
    onTimePickerClick: (String) -> Unit,
    onAction: (String, String, String, String) -> Unit,
    state: ResultState,
    onRefresh: () -> Unit,
) {
    // The pull-to-refresh state is remembered here, so it survives recomposition of this screen
    // and is shared with the content below.
    val refreshState = rememberPullToRefreshState()
    Column(modifier = Modifier.fillMaxSize()) {
        nrTopAppActionBar(
            title = title,
            content = {
                TimePickerIconFailuresContent(state = state, onResult = onTimePickerClick)
            },
            icon = Icons.Filled.ArrowBack,
            onNavigate = { onBack() },
        )
        MonitorDetailFailuresContent(
            state = state,
            onAction = onAction,
            onRefresh = onRefresh,
            refreshState = refreshState,
        )
    }
}
