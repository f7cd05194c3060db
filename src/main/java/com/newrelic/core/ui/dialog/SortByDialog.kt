/*
 * Shows an alert dialog whose body is one clickable row per sort field. A tap rebuilds the whole
 * list so that only fields whose key equals the tapped one are selected, then hands that list to
 * onSort. Closing the dialog is left to the caller.
 */
package com.newrelic.core.ui.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.FilterItem

/**
 * A dialog listing the sort fields with the selected one marked; a tap hands on the list with only
 * the tapped field selected.
 */
@Composable
fun SortByDialog(
    title: String,
    sortFields: List<FilterItem>,
    onSort: (List<FilterItem>) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // confirmButton is empty, so the dialog shows no buttons, and tapping a row does not dismiss
    // it.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {},
        title = { Text(title) },
        text = {
            Column {
                sortFields.forEach { field ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth().clickable {
                            // Example: with A selected and a tap on C, the new list has A false, B
                            // false and C true. Every field sharing C's key would also be
                            // selected.
                            onSort(sortFields.map { it.copy(isSelected = it.key == field.key) })
                        }.padding(vertical = 4.dp)
                    ) {
                        // onClick is null, so the row's clickable handles the tap, and the button
                        // and label share one touch target.
                        RadioButton(selected = field.isSelected, onClick = null)
                        Text(field.label)
                    }
                }
            }
        }
    )
}
