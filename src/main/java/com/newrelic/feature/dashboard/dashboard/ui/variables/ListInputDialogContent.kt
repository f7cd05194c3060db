/*
 * Draws a full list picker: a top bar with a close icon, a scrolling list of options each with a
 * checkbox or radio button, and Cancel and OK buttons at the bottom. The options come from a map
 * whose keys are the choices and whose values say whether each one is selected, and this code only
 * reads that map. A tap on a row or its control goes out through onToggle, so what is shown
 * changes only when the caller supplies a new map. Closing reports a cancel, and OK reports the
 * keys currently marked true.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import com.newrelic.rpm.R

import androidx.compose.ui.res.stringResource

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.icons.Icons2 as AppIcons
import com.newrelic.core.ui.navigation.nrTopAppBar

/**
 * multiSelect chooses checkboxes over radio buttons and also turns on the Select all label for the
 * first row.
 */
internal class ListInputDialogContent(
    private val title: String,
    private val onConfirm: (Boolean, List<String>) -> Unit,
    private val items: Map<Any, Boolean>?,
    private val onToggle: (Any) -> Unit,
    private val multiSelect: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            nrTopAppBar(
                title = title,
                icon = AppIcons.close,
                iconDescription = "close"
            ) {
                // The close icon cancels the same way the Cancel button does, with false and an
                // empty list.
                onConfirm(false, emptyList())
            }

            // Weights of 0.85 and 0.15 give the list most of the height and keep the buttons on
            // screen below it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.85f)
                    .scrollable(rememberScrollState(), Orientation.Vertical)
            ) {
                // A null map yields zero rows; elementAt walks the entry set from its start on
                // every call, so each row costs time in proportion to its index.
                items(items?.size ?: 0) { index ->
                    val item = items?.entries?.elementAt(index)

                    item?.let {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onToggle(it.key) },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (multiSelect) {
                                Checkbox(
                                    checked = item.value,
                                    onCheckedChange = { onToggle(item.key) },
                                )
                            } else {
                                RadioButton(
                                    selected = item.value,
                                    onClick = { onToggle(item.key) },
                                )
                            }

                            // In multi-select mode the first entry is labelled Select all whatever
                            // its key is, yet that key is still what onToggle receives and what OK
                            // returns when it is true.
                            Text(text = if (multiSelect && index == 0) "Select all" else item.key.toString())
                        }
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.15f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                TextButton(
                    onClick = { onConfirm(false, emptyList()) },
                    content = { Text(stringResource(R.string.cancel)) }
                )

                // Keys become strings in the map's iteration order; a null map or no true values
                // confirms with an empty list.
                TextButton(
                    onClick = {
                        val selected =
                            items?.filterValues { it }?.keys?.map { it.toString() } ?: emptyList()
                        onConfirm(true, selected)
                    },
                    content = { Text(stringResource(R.string.ok)) }
                )
            }
        }
    }
}
