/*
 * Holds the partition list shown on the picker and keeps it in step with the shared partition
 * store. The first read of uiState seeds it from the store and launches getPartitions.
 * getPartitions fetches partitions for the account ids in the log filters, keeps the stored
 * selection, ensures a "Log" partition exists and writes the result to the store before refreshing
 * uiState. updateUi changes only what is shown, and applySelectedPartitions writes only to the
 * store.
 */
package com.newrelic.feature.logs.ui.partitions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.domain.logs.LogDAOImpl
import com.newrelic.domain.logs.LogPartition
import com.newrelic.domain.logs.filter.LogFilterStore
import app.galvedor.filter2.FilterListState
import kotlinx.coroutines.launch

class LogPartitionViewModel(
    private val partitionSource: FilterListState,
    private val filterRepository: LogFilterStore,
    private val partitionProcessor: LogDAOImpl
) : ViewModel() {

    internal fun getPartitions() {
        viewModelScope.launch {
            var currentPartitions = (partitionSource.getItems() as List<LogPartition>).toMutableList()
            val currentFilters = filterRepository.getLogAccountIdsFromFilters()
            val partitionFetchResponse = partitionProcessor.getLogPartitions(currentFilters)
            partitionFetchResponse.onSuccess {
                // Maps each stored partition name to its selection so that fetched partitions keep
                // their earlier choices; if a name appears twice, the last stored entry wins.
                val currentSelected = currentPartitions.associate { partition ->
                    partition.targetDataPartition to partition.selected
                }

                currentPartitions = it.map { logPartition ->
                    if (currentSelected.containsKey(logPartition.targetDataPartition)) {
                        logPartition.withSelection(
                            currentSelected[logPartition.targetDataPartition]
                                ?: logPartition.selected
                        )
                    } else {
                        logPartition
                    }
                }.toMutableList()

                val anySelected = currentPartitions.any { logPartition ->
                    logPartition.selected
                }

                if (currentPartitions.none { logPartition ->
                        logPartition.targetDataPartition == "Log"
                    }
                ) {
                    // The default "Log" partition goes first and is selected only when nothing
                    // else is: fetched [A off, B off] gives [Log on, A off, B off], while [A on]
                    // gives [Log off, A on].
                    currentPartitions.add(
                        index = 0,
                        element = LogPartition(
                            nrql = "1=1",
                            targetDataPartition = "Log",
                            selected = !anySelected
                        )
                    )
                }

                partitionSource.stateFlow.value = currentPartitions
            }
            // Runs after the fetch whether or not it succeeded, so on failure the screen shows the
            // stored items unchanged.
            uiState.value = (partitionSource.getItems() as List<LogPartition>).toMutableList()
        }
    }

    /** Shows the list the screen built from a toggle; the store keeps its selection until applied. */
    fun updateUi(list: List<LogPartition>) {
        // toMutableList makes a new list, so later changes to the caller's list don't alter the
        // shown state.
        uiState.value = list.toMutableList()
    }

    /** Hands the chosen partitions to the store the log list reloads from. */
    fun applySelectedPartitions(selected: List<LogPartition>) {
        partitionSource.stateFlow.value = selected
    }

    val uiState: MutableState<MutableList<LogPartition>> by lazy {
        // Partitions are fetched in the background; the state starts with the stored items
        getPartitions()
        // neverEqualPolicy makes every assignment notify readers, even when the new list equals
        // the old one.
        mutableStateOf((partitionSource.getItems() as List<LogPartition>).toMutableList(), neverEqualPolicy())
    }
}
