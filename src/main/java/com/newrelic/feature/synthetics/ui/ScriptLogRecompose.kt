/*
 * Holds a RenderUi state and renders the ScriptLog panel from it when invoked.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composable

internal class ScriptLogRecompose(private val state: RenderUi) {
    @Composable
    operator fun invoke() {
        ScriptLog(state)
    }
}
