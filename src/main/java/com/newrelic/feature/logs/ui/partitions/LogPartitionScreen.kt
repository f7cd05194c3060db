/*
 * Lays out the partition picker and connects it to its view model. LogPartitionsRoute gets
 * LogPartitionViewModel through Hilt, reads its uiState and derives whether every partition is
 * selected, then hands both states to LogPartitionsContent inside NrTheme. LogPartitionScreen is
 * the stateless layout: a top action bar built from the partitions with the reset and show
 * callbacks, above a lazy list built from the partitions and the select-all flag.
 */
package com.newrelic.feature.logs.ui.partitions

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.icons.Icons2
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.domain.logs.LogPartition
import com.newrelic.theme.NrTheme

@Composable
fun LogPartitionScreen(
    currentPartitions: List<LogPartition>,
    isSelectAll: Boolean,
    onSelectedAll: (Boolean) -> Unit,
    onPartitionSelectShow: (LogPartition) -> Unit,
    onPartitionReset: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.scrollable(rememberScrollState(), Orientation.Vertical)
    ) {
        // The action buttons are built from the partitions passed in, so they are rebuilt whenever
        // the caller supplies a new list.
        nrTopAppActionBar(
            title = "Partitions",
            icon = Icons2.partitions,
            actionButtons = partitionTopBarAction(
                currentPartitions,
                onPartitionReset,
                onPartitionSelectShow
            )
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.background)
                .padding(horizontal = 2.dp),
            content = partitionListContent(
                currentPartitions,
                isSelectAll,
                onSelectedAll
            )
        )
    }
}

@Composable
fun LogPartitionsRoute(
    scaffoldState: ScaffoldState,
    onPartitionShowFilteredSelected: () -> Unit,
    viewModel: LogPartitionViewModel = hiltViewModel()
) {
    // Reading uiState here is what first initializes the view model's lazy state, which also
    // starts the partition fetch.
    val currentPartitionsState = viewModel.uiState
    val currentPartitions = currentPartitionsState.value
    // Keyed on the list, so the derived flag is rebuilt when a list with different contents
    // arrives; all() on an empty list yields true, so having no partitions reads as all selected.
    val allPartitionsState = remember(currentPartitions) {
        derivedStateOf { currentPartitionsState.value.all { partition -> partition.selected } }
    }
    NrTheme {
        LogPartitionsContent(
            viewModel,
            currentPartitionsState,
            allPartitionsState,
            onPartitionShowFilteredSelected
        )
    }
}
