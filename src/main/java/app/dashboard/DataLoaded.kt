/*
 * UI state for a loaded dashboard: its entity, time, optional initial page and variables flag.
 */
package app.dashboard

import com.newrelic.common.date.NRTime
import com.newrelic.data.dashboard.query.DetailedDashboardQuery

data class DataLoaded(
        val dashboard: DetailedDashboardQuery.Response.Data.Actor.Entity,
        val time: NRTime,
        val initialPage: Int?,
        val hasVariables: Boolean
) : DashboardDetailUiState
