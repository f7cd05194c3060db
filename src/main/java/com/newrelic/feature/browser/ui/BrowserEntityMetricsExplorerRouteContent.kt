/*
 * Shows MetricsExplorerScreen inside a Column that stacks from the top and aligns to the start.
 * The scaffold state, back callback, openDetailScreen and view model are passed through unchanged.
 */
package com.newrelic.feature.browser.ui

import Z9.n
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.feature.metricsexplorer.MetricsExplorerScreen
import com.newrelic.feature.metricsexplorer.MetricsExplorerViewModel

@Composable
internal fun BrowserEntityMetricsExplorerRouteContent(
    scaffoldState: ScaffoldState,
    popBackToEntityDetailScreen: Function0<kotlin.Unit>,
    openDetailScreen: n,
    metricsExplorerViewModel: MetricsExplorerViewModel
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
            // The second and third arguments are fixed at null and false, so only the four
            // caller-supplied values differ between uses of this route.
            MetricsExplorerScreen(
                scaffoldState,
                null,
                false,
                popBackToEntityDetailScreen,
                openDetailScreen,
                metricsExplorerViewModel,
            )
    }
}
