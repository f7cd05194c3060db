/*
 * Shows a dialog of filters as checkboxes and returns the keys of the ticked ones. The dialog
 * keeps its own editable copy of the filters in remembered state. The body rewrites that copy as
 * boxes are ticked, and the Apply button reads the same copy when tapped. Cancel, or dismissing
 * the dialog, calls onCancelTap, and no edits are passed back to the caller.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.FilterItem

@Composable
fun AlertsFilter(
    modifier: Modifier,
    title: String,
    filters: List<FilterItem>,
    onApplyTap: (List<String>) -> Unit,
    onCancelTap: () -> Unit,
) {
    // The copy is made once, when the dialog enters composition. Because remember has no key, a
    // different filters list passed in on a later recomposition does not replace it. Edits stay in
    // this copy and never touch the caller's list.
    val filterList: MutableState<ArrayList<FilterItem>?> = remember {
        mutableStateOf(ArrayList(filters))
    }
    AlertDialog(
        onDismissRequest = onCancelTap,
        modifier = modifier,
        confirmButton = {
            AlertsFilterContent(
                filters = filterList,
                onSelect = onApplyTap
            )
        },
        dismissButton = { AlertsFilterActions(onDismiss = onCancelTap) },
        title = {
            AlertsFilterTitle(title)
        },
        text = {
            AlertsFilterBody(filters = filterList)
        }
    )
}

/** The apply button: hands on the keys of the checked filters. */
@Composable
private fun AlertsFilterContent(filters: MutableState<ArrayList<FilterItem>?>, onSelect: (List<String>) -> Unit) {
    // Reads the state at click time, so every tick made so far is counted; for example, a(on),
    // b(off), c(on) gives [a.key, c.key].
    TextButton(onClick = { onSelect(filters.value.orEmpty().filter { it.isSelected }.map { it.key }) }) {
        Text("Apply")
    }
}

@Composable
private fun AlertsFilterActions(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) {
        Text("Cancel")
    }
}

@Composable
private fun AlertsFilterTitle(title: String) {
    Text(title)
}

/** One checkbox row per filter; a tap replaces the list so the dialog recomposes. */
@Composable
private fun AlertsFilterBody(filters: MutableState<ArrayList<FilterItem>?>) {
    Column {
        // Each row captures its own index, and the handler writes the updated item back into that
        // same slot. copy keeps every other field, so ticking row 1 of [a, b, c] gives [a, b', c].
        filters.value.orEmpty().forEachIndexed { index, item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                    checked = item.isSelected,
                    onCheckedChange = { checked ->
                        filters.value = ArrayList(filters.value.orEmpty()).also { it[index] = item.copy(isSelected = checked) }
                    }
                )
                Text(item.label)
            }
        }
    }
}
