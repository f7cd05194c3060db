/*
 * Holds a view state and a selection callback, so PillTab can be rendered later as composable
 * content.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.runtime.Composable
import app.state2.ViewState

private class PillTabContent(private val data: ViewState, private val onSelect: (String) -> Unit) {
    @Composable
    operator fun invoke() {
        PillTab(data, onSelect)
    }
}
