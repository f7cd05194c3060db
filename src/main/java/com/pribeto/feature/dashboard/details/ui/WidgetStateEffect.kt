/*
 * Tracks dashboard state transitions to drive the detail screen's rendering flags. A LoadingState
 * marks the screen as transitioning. The first DashboardDetailsResult after it clears the widget
 * JSON, resets the render flags, waits 100 ms and asks the view model to rebuild the widget JSON.
 * Every branch writes previousState at the end, because the next run compares against it.
 */
package com.pribeto.feature.dashboard.details.ui

import states.DashboardDetailsResult
import states.DashboardState
import states.LoadingState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel
import kotlinx.coroutines.delay

class WidgetStateEffect(
    private val vm: DashboardDetailsWebViewModel,
    private val dashboardState: State<DashboardState>,
    private val previousState: MutableState<DashboardState?>,
    private val widgetJson: State<String?>,
    private val isNavigating: MutableState<Boolean>,
    private val transitioning: MutableState<Boolean>,
    private val renderInProgress: MutableState<Boolean>,
    private val htmlLoaded: MutableState<Boolean>,
    private val themeLoadedOnce: MutableState<Boolean?>,
    private val javascriptReady: MutableState<Boolean>,
) {
    suspend fun run() {
        when (val state = dashboardState.value) {

            is LoadingState -> {
                // Navigation is flagged only when loading follows a shown result or a widget JSON
                // already exists, so a very first load leaves it unset.
                if (previousState.value is DashboardDetailsResult || widgetJson.value != null) {
                    isNavigating.value=true
                }

                transitioning.value = true
                previousState.value = dashboardState.value
            }

            is DashboardDetailsResult -> {

                // The reset runs only for the result that directly follows a loading state; a
                // result that follows another result skips it.
                if (transitioning.value && previousState.value is LoadingState) {

                    vm.widgetJsonFlow.value = null

                    // reset all rendering flags

                    renderInProgress.value = false

                    htmlLoaded.value = true

                    themeLoadedOnce.value = null

                    javascriptReady.value = true

                    // updateWidgetJson runs only after the flags above are set and the 100 ms
                    // pause, and transitioning stays true until it returns.
                    delay(100)

                    // force rebuild widget json for new dashboard
                    vm.updateWidgetJson()

                    // end transition AFTER json rebuild
                    transitioning.value = false
                }

                else if (widgetJson.value == null && previousState.value == null) {
                    // Otherwise the JSON is built only for a result seen with no earlier state and
                    // no widget JSON.
                    vm.updateWidgetJson()
                }

                previousState.value = dashboardState.value
            }

            else -> {
                previousState.value = dashboardState.value
            }
        }
    }
}
