/*
 * Draws a switch that turns expected errors on or off on the APM errors page and then reloads that
 * page. On each toggle it updates the switch state and the view model's flag. It then pushes the
 * flag into the queries of the current ApmErrorsConfig. Only after that does it start a reload, so
 * the reload runs with the new flag.
 */
package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.reloadInstanceData
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.reloadPillAndCharts
import kotlinx.coroutines.launch
import com.newrelic.core.ui.filter.ControlPanelSwitch
import com.newrelic.domain.entity.ui.config.pillcharttrace.ApmErrorsConfig

/**
 * Switch that shows or hides expected errors and reloads the data of the current tab.
 */
internal class ApmEntityErrorsExpectedErrorsContent(
    private val state: MutableState<Boolean>,
    private val viewModel: ApmEntityErrorsViewModel
) {

    @Composable
    fun Content() {
        ControlPanelSwitch(
            label = "Show expected errors",
            checked = state.value,
            onCheckedChange = {
                state.value = it
                viewModel.showExpectedErrors = it
                viewModel.config.let { config ->
                    if (config is ApmErrorsConfig) {
                        // createConfig copies the flag only when a config is built, so an existing
                        // config needs this call to pick up the change; configs of other types are
                        // left as they are.
                        ApmEntityErrorsViewModel.applyShowExpectedErrors(config, it)
                    }
                }
                viewModel.viewModelScope.launch {
                    // Tab index 2 reloads only the instance data, and every other index reloads
                    // the pills and charts.
                    if (viewModel.selectedTabIndex == 2) {
                        viewModel.reloadInstanceData()
                    } else {
                        viewModel.reloadPillAndCharts()
                    }
                }
            }
        )
    }
}
