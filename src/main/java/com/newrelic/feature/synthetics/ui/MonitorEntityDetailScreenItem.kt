/*
 * Renders the loaded monitor detail as a lazy list item inside a pull-to-refresh layout, where
 * each refresh calls viewModel.loadData(). The monitor section always appears, and the summary
 * appears below it only when summary data exists. A 16 dp strip in the background color closes the
 * item.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.monitor.EntityStatusDataLoaded
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.text.DetailSubsection

internal class MonitorEntityDetailScreenItem(
    private val pullToRefreshState: PullToRefreshState,
    private val viewModel: MonitorEntityDetailViewModel,
    private val loadState: Any,
    private val onAction: (Any) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // loadState must be an EntityStatusDataLoaded, or this cast throws during composition.
        val data = loadState as EntityStatusDataLoaded
        // Rendering the pull to refresh layout
        PullToRefreshLayout(
            modifier = Modifier.fillMaxSize(),
            state = pullToRefreshState,
            onRefresh = {
                viewModel.loadData()
            }
        ) {
            DetailSubsection(
                modifier = Modifier.background(MaterialTheme.colorScheme.surface),
            ) {
                MonitorSectionItem(data.entity, data.status, onAction)

                // When summaryData is null, neither the spacer nor the summary is drawn, so the
                // monitor section ends the surface-colored block.
                if (data.summaryData != null) {
                    Spacer(Modifier.fillMaxWidth().height(16.dp))
                    MonitorSummaryItem(data.entity, data.summaryData)
                }
            }
            // Sits outside the surface-colored subsection and leaves a 16 dp gap in the page
            // background color below it.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(MaterialTheme.colorScheme.background)
            )
        }
    }
}
