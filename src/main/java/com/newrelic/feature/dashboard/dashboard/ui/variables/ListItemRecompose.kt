/*
 * Wraps a call to DashboardDetailVariablesScreen.ListItem as a composable function object, keeping
 * the row's modifier, item, click handler and flags as fields for a parameterless invoke.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import singleton.VariableItem

private class ListItemRecompose(
    private val modifier: Modifier,
    private val item: VariableItem,
    private val onClick: (VariableItem) -> Unit,
    private val selected: Boolean,
    private val loading: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DashboardDetailVariablesScreen.ListItem(modifier, item, onClick, selected, loading)
    }
}
