/*
 * Stores the settings of a pull-to-refresh list of visualizations and renders
 * PullToRefreshAsyncVizColumn with them on invoke. The arguments are renamed on the way:
 * screenName becomes label, capability becomes productFeatures, visualizations becomes items, and
 * navigateToVizDetail becomes onSelect. No value is changed along the way.
 */
package com.newrelic.core.visualization.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.features.ProductFeatures
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.widget.compose.VisualizationLoader

/**
 * pullToRefreshDelay is passed as refreshDelayMillis, so it is in milliseconds. The visualizations
 * list is a plain List here, not a MutableState. pullToRefreshContainer may be null.
 */
private class PullToRefreshAsyncVizColumnWrapper(
    private val modifier: Modifier,
    private val screenName: String,
    private val capability: ProductFeatures,
    private val feature: QuerySource.Feature,
    private val visualizations: List<Widget>,
    private val queryTime: NRTime?,
    private val filters: List<NrqlFilter>,
    private val navigateToVizDetail: (Widget) -> Unit,
    private val onRefreshList: (() -> Unit)?,
    private val lazyListState: LazyListState,
    private val localLoader: VisualizationLoader?,
    private val pullToRefreshState: PullToRefreshState,
    private val pullToRefreshContainer: (@Composable () -> Unit)?,
    private val pullToRefreshDelay: Long,
) {
    /**
     * This must be called from composition. The scroll state and the pull-to-refresh state are
     * created by the caller and only handed on; nothing is remembered here.
     */
    @Composable
    fun invoke() {
        // onRefreshList may be null. It is passed through as it is, and no default is
        // substituted here.
        PullToRefreshAsyncVizColumn(
            modifier = modifier,
            label = screenName,
            productFeatures = capability,
            feature = feature,
            items = visualizations,
            time = queryTime,
            filters = filters,
            onSelect = navigateToVizDetail,
            onRefresh = onRefreshList,
            state = lazyListState,
            loader = localLoader,
            pullState = pullToRefreshState,
            content = pullToRefreshContainer,
            refreshDelayMillis = pullToRefreshDelay,
        )
    }
}
