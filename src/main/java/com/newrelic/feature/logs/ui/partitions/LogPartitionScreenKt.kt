/*
 * Shows the log partitions as a checklist with an all-or-one toggle, and connects it to a view
 * model's partition list. LogPartitionsRoute reads the list from the view model's uiState and
 * works out whether every partition is selected. Each tap builds a new list and sends it back
 * through updateUi, so the screen only changes after that state updates. Pressing back calls
 * onBack and then applySelectedPartitions with the list from the latest composition. At least one
 * partition always stays selected.
 */
package com.newrelic.feature.logs.ui.partitions

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.NrBackground
import com.newrelic.domain.logs.LogPartition

/**
 * Stateless: it never changes partitions. Each edit returns a full replacement list through
 * onChange, and the caller must feed that list back in.
 */
@Composable
internal fun LogPartitionScreen(
    partitions: List<LogPartition>,
    selectAll: Boolean,
    onChange: (list: List<LogPartition>) -> Unit,
    onSelect: (selected: List<LogPartition>) -> Unit,
    onBack: () -> Unit
) {
    // onDone hands the partitions list from this composition to onSelect, so any edit whose new
    // state has not been recomposed yet is not included.
    val onDone = {
        onBack()
        onSelect(partitions)
    }
    // System back runs onDone, so leaving the screen this way also commits the selection.
    BackHandler { onDone() }
    LazyColumn {
        item {
            Row(
                modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 5.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    modifier = Modifier.clickable { },
                    text = "All Partitions",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // With [a, b, c] all selected, a tap gives [a on, b off, c off]. In any other
                // state, a tap selects all three. On an empty list, selectAll is true because
                // all() holds for an empty list, and the update is an empty list.
                Checkbox(
                    checked = selectAll,
                    onCheckedChange = {
                        // Deselecting all keeps the first partition selected
                        val update = if (selectAll) partitions.mapIndexed { i, partition -> if (i != 0) partition.withSelection(false) else partition }
                        else partitions.map { p -> p.withSelection(true) }
                        onChange(update)
                    },
                    modifier = Modifier.size(15.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colorScheme.primary,
                    )
                )
            }
            Divider(modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 8.dp)
                .fillMaxWidth(),
                thickness = 1.dp, color = MaterialTheme.colorScheme.onSurface
            )
            Text(
                text = "All",
                modifier = Modifier
                    .padding(horizontal = 15.dp),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        // The selected list is rebuilt from the whole list for each row, so drawing each row takes
        // time proportional to the list length.
        items(partitions.size) { index ->
            val selected = partitions.filter { it.selected }
            // The last selected partition cannot be deselected
            val disabled = selected.size == 1 && partitions[index].selected
            Row(
                modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 5.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    modifier = Modifier.clickable { },
                    text = partitions[index].targetDataPartition,
                    style = MaterialTheme.typography.titleMedium,
                    color = if (disabled) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.onSurface,
                )
                // A tap on a disabled row is ignored. With [a on, b off], row a is disabled, and
                // tapping b gives [a on, b on].
                Checkbox(
                    checked = partitions[index].selected,
                    onCheckedChange = {
                        if (!disabled) {
                            // The change goes into a copy with only one index replaced, so the
                            // list passed in stays as it was.
                            val update = partitions.toMutableList()
                            update[index] =
                                partitions[index].withSelection(
                                    !partitions[index].selected
                                )
                            onChange(update)
                        }
                    },
                    modifier = Modifier.size(15.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = if (disabled) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary,
                    )
                )
            }
        }
    }
}

/**
 * Wires the screen to the view model; scaffoldState is not used here.
 */
@Composable
fun LogPartitionsRoute(scaffoldState: ScaffoldState, onBack: () -> Unit, viewModel: LogPartitionViewModel = hiltViewModel()) {
    val partitionsState = viewModel.uiState
    // remember is keyed on the state object, and derivedStateOf recomputes the all-selected flag
    // only when the list inside it changes.
    val allPartitionsState = remember(partitionsState) {
        derivedStateOf { partitionsState.value.all { it.selected } }
    }
    NrBackground {
        LogPartitionScreen(
            partitions = partitionsState.value,
            selectAll = allPartitionsState.value,
            onChange = viewModel::updateUi,
            onSelect = viewModel::applySelectedPartitions,
            onBack = onBack
        )
    }
}
