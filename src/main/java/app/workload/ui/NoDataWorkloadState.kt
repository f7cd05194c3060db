/*
 * Workload screen counterpart of NoDataEntitiesState, with a retry callback, optional error or
 * empty-results messages and a LoadingScreenState; currentTime is not an override.
 */
package app.workload.ui

import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreenState

data class NoDataWorkloadState(
    override val title: String,
    override val guid: String,
    val currentTime: NRTime,
    override val showOnlyAlerting: Boolean,
    override val searchText: String,
    val retry: () -> Unit,
    val errorMessage: String? = null,
    val emptyResultsMessageString: String? = null,
    val state: LoadingScreenState,
) : WorkloadUiState
