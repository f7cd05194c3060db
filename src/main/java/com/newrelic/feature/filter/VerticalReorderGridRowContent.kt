/*
 * Draws one radio-button row per operator of a loaded filter model and marks the operator that the
 * selected grid item's filter already uses. The grid items and the selected key come from shared
 * mutable state read during composition. Choosing an operator from either the radio button or its
 * label calls the change callback and then the dismiss callback with this content's index.
 */
package com.newrelic.feature.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.NrqlFilter
import app.galvedor.filter.DataLoaded
import app.galvedor.filter.FilterUiState
import app.galvedor.filter.FilterValues

/**
 * Holds the inputs for one operator picker; the selected item is found by matching
 * selectedIndexState against each item's key, not by its position in the list.
 */
internal class VerticalReorderGridRowContent(
    private val filterModel: FilterValues,
    private val index: Int,
    private val onOperatorChange: (NrqlFilter.Operator) -> Unit,
    private val onOperatorDismiss: (Int?) -> Unit,
    private val itemsState: MutableState<SnapshotStateList<FilterUiState>>,
    private val selectedIndexState: MutableState<Int?>
) {
    @Composable
    operator fun invoke() {
        Column(Modifier) {
            // filterModel must be a DataLoaded here, since the cast throws for any other
            // FilterValues; the rows follow the order of its operator list.
            for (operator in (filterModel as DataLoaded).operator) {
                Row(
                    Modifier
                        .padding(vertical = 5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    content = {
                        RadioButton(
                            modifier = Modifier
                                .size(15.dp)
                                .padding(start = 15.dp),
                            // Checked when the selected item's filter already uses this operator
                            selected = (itemsState.value[itemsState.value.indexOfFirst { it.key == selectedIndexState.value }].filter.operator
                                    == operator),
                            onClick = remember(index, operator, onOperatorChange, onOperatorDismiss) {
                                {
                                    // The operator is applied before onOperatorDismiss receives
                                    // the index, so the dismiss handler runs after the change;
                                    // remember keys on index, operator and both callbacks, so the
                                    // click lambda is rebuilt only when one of them changes.
                                    onOperatorChange(operator)
                                    onOperatorDismiss(index)
                                }
                            }
                        )
                        Spacer(modifier = Modifier.padding(horizontal = 15.dp))
                        Text(
                            modifier = Modifier
                                .clickable(onClick = remember(index, operator, onOperatorChange, onOperatorDismiss) {
                                    {
                                        // The label repeats the radio button's click action, so
                                        // tapping the text selects the operator the same way.
                                        onOperatorChange(operator)
                                        onOperatorDismiss(index)
                                    }
                                }),
                            text = operator.label,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Spacer(modifier = Modifier.padding(vertical = 10.dp))

                    }

                )
            }
        }
    }
}
