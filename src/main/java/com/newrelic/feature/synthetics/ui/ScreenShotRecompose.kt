/*
 * Holds a RenderUi state and renders the ScreenShot panel from it when invoked.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composable

internal class ScreenShotRecompose(private val state: RenderUi) {
    @Composable
    operator fun invoke() {
        ScreenShot(state)
    }
}
