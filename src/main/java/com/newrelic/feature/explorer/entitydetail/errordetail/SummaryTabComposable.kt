/*
 * Wraps a composable call in an object; invoking it renders SummaryTab with the modifier and state
 * given at construction.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.SummaryTabState

internal class SummaryTabComposable(
    private val modifier: Modifier.Companion,
    private val state: SummaryTabState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SummaryTab(modifier = modifier, state = state)
    }
}
