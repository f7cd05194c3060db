/*
 * Fills the scaffold's content slot. It pads the content by the insets the Scaffold passes in,
 * then lays the configuration screen out in a top-aligned column. It reads the current values of
 * the four shared states and hands them to the activity's Content, together with view-model
 * callbacks and a SaveConfigAction bound to this widget's id. Because the state values are read
 * during composition, a change to any of them recomposes this block.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui3.AccountsState
import app.ui3.SelectionState
import androidx.compose.foundation.layout.PaddingValues

internal class ColumnLambda internal constructor(
    private val viewModel: SyntheticWidgetConfigurationViewModel,
    private val activity: SyntheticWidgetConfigurationActivity,
    private val accountsState: MutableState<AccountsState>,
    private val selectionState: MutableState<SelectionState>,
    private val widgetIdState: MutableState<Int>,
    private val titleState: MutableState<String>,
    private val appWidgetId: Int
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The scaffold padding is applied before filling, so the content stays clear of the top
        // bar and fills only the space that remains.
        val paddingModifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
        Column(
            modifier = paddingModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A new SaveConfigAction is built on each recomposition. It only captures the
            // activity, widget id and view model.
            activity.Content(
                accountsState = accountsState.value,
                value = selectionState.value,
                widgetId = widgetIdState.value,
                title = titleState.value,
                onAccountSelected = viewModel::onAccountSelected,
                onSaveClicked = SaveConfigAction(activity, appWidgetId, viewModel),
                fetchSynthetics = viewModel::getSyntheticsData,
                searchFieldChanged = viewModel::onItemsSelected,
                editTitle = viewModel::editTitle
            )
        }

    }

}
