package com.newrelic.feature.synthetics.ui

import androidx.lifecycle.viewModelScope
import app.format2.LocationStat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MonitorEntityDetailRouteRecheckLocation(
    private val viewModel: MonitorEntityDetailViewModel) : Function1<Any, Unit> {

    // Recheck the monitor location
    override fun invoke(up: Any) {
        // Get the location stats
        val locationStat = up as LocationStat
        // Read once so the coroutine works on this entity even if entityItem changes before it
        // runs.
        val entityItem = viewModel.activeTimeRangeHolder
        // Only recheck when an entity is loaded and the location has an id
        if (entityItem != null) {
            locationStat.locationId?.let {
                // The non-null id is passed separately because locationStat still exposes it as
                // nullable.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.recheckLocation(
                        entityItem,
                        locationStat,
                        it
                    )
                }
            }
        }
    }
}
