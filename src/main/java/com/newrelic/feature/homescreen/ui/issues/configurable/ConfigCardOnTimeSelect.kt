package com.newrelic.feature.homescreen.ui.issues.configurable

import com.newrelic.common.date.NRTime

// Invoked by ConfigCard when a time period is picked
internal class ConfigCardOnTimeSelect(val onTimeSelect: (NRTime) -> Unit, val time: NRTime)
    : () -> Unit {
    override fun invoke() {
        // Each call forwards the time captured at construction to onTimeSelect.
        onTimeSelect(time)
    }
}
