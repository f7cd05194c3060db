package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable

// Restarts TimeRow with the same arguments when its scope recomposes.
internal class TimeRow15(
    private val timestamp: Long,
    private val color: Long
) {
    @Composable
    operator fun invoke() {
        // Both captured values pass through unchanged, so every re-run draws the same row.
        TimeRow(timestamp, color)
    }
}
