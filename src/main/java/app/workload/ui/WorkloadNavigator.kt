package app.workload.ui

import com.newrelic.core.entity.domain.Entity
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import teams.TeamDetailsNavigator

/**
 * Adds entity list and team details navigation. Titles may be null.
 */
data class WorkloadNavigator(
    val onBackClick: () -> Unit,
    val navigateToTimePicker: (fromTabRow: Boolean) -> Unit = {},
    val navigateToEntityDetail: (EntityTypeItem, Entity) -> Unit,
    val navigateToDashboardDetail: (
        guid: String,
        dashboardName: String,
    ) -> Unit,
    val navigateToTags: (tag: String, guid: String?) -> Unit,
    val navigateToEntityList: (entityType: String, title: String) -> Unit,
    val navigateToTeamDetails: TeamDetailsNavigator,
)
