package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime

/** Shows the time icon for the pair given by the provider. */
class TimePickerIconButtonContent(
    private val pairProvider: () -> Pair<NRTime, String>,
) {
    @Composable
    operator fun invoke() {
        // The provider is read again on every recomposition.
        TimeIcon(pairProvider())
    }
}
