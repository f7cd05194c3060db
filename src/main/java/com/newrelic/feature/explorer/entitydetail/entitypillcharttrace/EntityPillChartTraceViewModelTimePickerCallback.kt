/*
 * Takes a newly picked time, resets pill, chart and instance states to their not-loaded
 * placeholders, and reselects the current tab.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.state2.NotLoadedState
import com.newrelic.common.date.NRTime

class EntityPillChartTraceViewModelTimePickerCallback(
    private val viewModel: EntityPillChartTraceBaseViewModel
) :
    Function1<NRTime, Unit> {
    override fun invoke(time: NRTime) {
        // The view model's time is set first, so queries that read viewModel.time after this use
        // the new value.
        viewModel.time = time
        viewModel.uiState.value = viewModel.uiState.value.copy(
            time = time,
            pillLoadingState = NotLoadedState.TERTIARY,
            chartLoadingState = NotLoadedState.PRIMARY,
            instanceLoadingState = NotLoadedState.SECONDARY,
        )
        viewModel.selectTab(viewModel.selectedTabIndex)
    }
}
