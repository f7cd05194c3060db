/*
 * Holds a RenderUi state and renders the Overview panel from it when invoked.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composable

internal class OverviewRecompose(private val state: RenderUi) {
    @Composable
    operator fun invoke() {
        Overview(state)
    }
}
