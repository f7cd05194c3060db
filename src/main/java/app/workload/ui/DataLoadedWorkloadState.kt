/*
 * Workload screen state after a Workload loads; currentTime is a plain field here, not an override
 * of WorkloadUiState.
 */
package app.workload.ui

import com.newrelic.common.date.NRTime
import com.newrelic.domain.entity.ui.model.workload.Workload

data class DataLoadedWorkloadState(
    override val title: String,
    override val guid: String,
    val currentTime: NRTime,
    override val showOnlyAlerting: Boolean,
    override val searchText: String,
    val data: Workload
) : WorkloadUiState
