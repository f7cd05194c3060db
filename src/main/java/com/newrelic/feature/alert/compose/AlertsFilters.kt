package com.newrelic.feature.alert.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun AlertsFilter(
    modifier: Modifier,
    title: String,
    filters: ArrayList<SelectedFilterItem>,
    onSelect: (SelectedFilterItem) -> Unit,
    onDismiss: () -> Unit,
) {
    // Keyed on nothing, so the list captured on first composition is kept across recompositions;
    // later changes to the filters argument are not picked up.
    val filterList: MutableState<ArrayList<SelectedFilterItem>?> = remember {
        mutableStateOf(filters)
    }
    // The content and body slots share filterList, so both read the same state.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            AlertsFilterContent(
                filters = filterList,
                onSelect = onSelect,
                onDismiss = onDismiss
            )
        },
        dismissButton = { AlertsFilterActions(onDismiss = onDismiss) },
        title = {
            AlertsFilterTitle(title)
        },
        text = {
            AlertsFilterBody(filters = filterList)
        }
    )
}
