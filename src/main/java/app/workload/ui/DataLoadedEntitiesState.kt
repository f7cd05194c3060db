/*
 * Entities screen state after workload entities load: the shared EntitiesViewState fields plus the
 * loaded WorkloadEntities in data.
 */
package app.workload.ui

import com.newrelic.common.date.NRTime
import com.newrelic.domain.entity.ui.model.workload.WorkloadEntities

data class DataLoadedEntitiesState(
    override val title: String,
    override val guid: String,
    override val currentTime: NRTime,
    override val showOnlyAlerting: Boolean,
    override val searchText: String,
    val data: WorkloadEntities
) : EntitiesViewState
