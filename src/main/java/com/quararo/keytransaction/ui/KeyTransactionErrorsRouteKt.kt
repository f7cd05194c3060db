package com.quararo.keytransaction.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace

/**
 * Compose route for key transaction errors. It builds the screen from the viewmodel's current
 * state and callbacks; a null viewmodel is taken from the app's object graph.
 */
@Composable
fun errorsRoute(
    scaffoldState: ScaffoldState,
    snackbarMessage: Modifier?,
    onBackClick: () -> Unit,
    onItemSelect: (String) -> Unit,
    goToErrorTransaction: (String, String, String) -> Unit,
    goToEntity: (String, String, String, String, String, String) -> Unit,
    navController: KeyTransactionErrorsViewModel?,
) {
    val viewModel = navController ?: hiltViewModel<KeyTransactionErrorsViewModel>()
    // The "more detail" action does nothing here; tab, sort and group-by go to the view model.
    EntityPillChartTrace.Screen(
        viewModel.config,
        viewModel.uiState.value,
        viewModel.getTopBarState().value,
        onItemSelect,
        goToErrorTransaction,
        KeyTransactionErrorsMoreDetailNoOp,
        goToEntity,
        KeyTransactionErrorsTabSwitch(viewModel),
        KeyTransactionErrorsSortByChange(viewModel),
        KeyTransactionErrorsShowGroupBy(viewModel),
        KeyTransactionErrorsGroupBySelect(viewModel),
        onBackClick,
        null,
    )
}
