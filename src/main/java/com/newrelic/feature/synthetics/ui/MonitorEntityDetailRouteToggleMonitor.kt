/*
 * Maps a tapped monitor section button, given by its string resource id, to an enable or disable
 * status. It then starts the status change on a background coroutine.
 */
package com.newrelic.feature.synthetics.ui

import androidx.lifecycle.viewModelScope
import com.newrelic.data.entity.query.synthetics.MonitorStatusMutation
import com.newrelic.feature.synthetics.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MonitorEntityDetailRouteToggleMonitor(
    private val viewModel: MonitorEntityDetailViewModel) : Function1<Any, Unit> {

    /**
     * The argument must be a Number, or the cast throws. Nothing happens when
     * activeTimeRangeHolder is null.
     */
    override fun invoke(up: Any) {
        // Get the button info
        val actionBtn = (up as Number).toInt()

        // Get the entity for the monitor
        val entity = viewModel.activeTimeRangeHolder
        // Check the monitor is not null
        if (entity != null) {
            // Set the status
            val status = when (actionBtn) {
                // Only the disable label's id yields DISABLED. The enable label's id and any other
                // id both fall through to ENABLED, and the button id is still passed along
                // unchanged.
                R.string.synthetics_monitor_detail_disable -> MonitorStatusMutation.MonitorStatus.DISABLED
                R.string.synthetics_monitor_detail_enable -> MonitorStatusMutation.MonitorStatus.ENABLED
                else -> MonitorStatusMutation.MonitorStatus.ENABLED
            }
            // Launch the coroutine
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.toggleMonitorSectionButton(
                    entity,
                    status,
                    actionBtn
                )
            }
        }
    }
}
