package com.newrelic.feature.explorer.entitydetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.errors.model.AlertableEntityTopBarData
import app.function.ChartViewHandler
import app.icons.Icons2
import app.topbar.StaticNavigationConfig
import app.topbar.TopAppBarConfig
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.CollapsingTopAppBarLazyListScreen
import com.newrelic.feature.explorer.R
import com.newrelic.feature.timepicker.ui.TimePickerIconButton
import data.LoadingState
import data.UiState
import kotlin.jvm.internal.i

/**
 * Top bar, chart list and loading overlay for one entity; the caller supplies all state and
 * callbacks, so nothing here is retained between compositions.
 */
object EntityDetailScreen {
    @Composable
    fun showScreen(
        modifier: Modifier,
        uiState: UiState,
        alertableEntityData: AlertableEntityTopBarData,
        backgroundContent: @Composable () -> Unit = {},
        dataList: ArrayList<AnyChartConfig>,
        isHoisted: Boolean,
        screenLink: StaticNavigationConfig? = null,
        pendingDataList: List<AnyChartConfig> = emptyList(),
        onClick: (NRTime) -> Unit,
        onChartView: ChartViewHandler,
        onPullToRefresh: () -> Unit,
        onDataChangedClick: (Any) -> Unit,
        pullToRefreshState: PullToRefreshState?,
    ) {
        // Resolves the visualization loader for the current composition.
        val loader = i.K(currentComposer)

        // Rebuilt on every recomposition; it must be built inside the composable because
        // stringResource only resolves from a composition.
        val topBarConfig: TopAppBarConfig =
            TopAppBarConfig(
                title = alertableEntityData.title,
                startHoistedItemLambda = screenLink,
                endHoistedItemLambda = {
                    AlertMenu(alertableEntityData)
                },
                startHiddenItems =
                listOf<@Composable () -> Unit>(
                    {
                        // uiState is passed as the pending-confirm value, so the button sees each
                        // new screen state.
                        showTimePickerButton(isHoisted, uiState) { time ->
                            onClick(time)
                            // Runs after onClick and receives the same NRTime, typed as Any.
                            onDataChangedClick(time)
                        }
                    }
                ),
                navigationIcon = Icons2.home,
                navigationIconContentDescription = stringResource(R.string.explorer_back_to_home),
                navigationItemLambda = {
                    BackToHomeConfig(loader, alertableEntityData, onPullToRefresh).BackToHome(
                        modifier = it
                    )
                },
            )
        Box(modifier = Modifier.padding(8.dp), contentAlignment = Alignment.TopStart) {
            // The chart list is drawn from dataList, while pendingDataList and the loader go to
            // ChartContent for each item.
            CollapsingTopAppBarLazyListScreen(
                topBarConfig,
                dataList,
                backgroundContent,
                contentLambda =
                    {
                        ChartContent(
                            uiState,
                            pullToRefreshState,
                            onChartView,
                            alertableEntityData,
                            pendingDataList,
                            loader,
                            it
                        )
                    },
            )
        }

        // The loading screen is emitted after the content Box, so the list stays composed
        // underneath instead of being removed while loading. Any other state adds nothing.
        when (uiState) {
            is LoadingState -> {
                // Ends any running pull-to-refresh indicator so it does not spin alongside the
                // loading screen; skipped when no state was passed.
                pullToRefreshState?.endRefresh()
                LoadingScreen(loadingScreenState = LoadingScreenState.LOADING)
            }
            else -> {
                // No-op
            }
        }
    }

    @Composable
    fun showTimePickerButton(
        isHoisted: Boolean,
        showPendingConfirmIcon: Any?,
        onTimeRangeSelected: (NRTime) -> Unit,
    ) {
        // Captures the value from this composition; a recomposition with a new value builds a new
        // lambda.
        val provider = { showPendingConfirmIcon }
        TimePickerIconButton(
            Modifier,
            isHoisted,
            provider,
            onTimeRangeSelected,
        )
    }
}
