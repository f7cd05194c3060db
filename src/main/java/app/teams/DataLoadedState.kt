/*
 * Entity state holding loaded workload data alongside the current time and the shared filter
 * fields.
 */
package app.teams

import com.newrelic.common.date.NRTime
import com.newrelic.domain.entity.ui.model.workload.Workload

data class DataLoadedState(
    override val title: String,
    override val guid: String,
    val currentTime: NRTime,
    override val showOnlyAlerting: Boolean,
    override val searchText: String,
    val data: Workload,
): EntityState
