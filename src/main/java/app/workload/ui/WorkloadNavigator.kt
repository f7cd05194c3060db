package app.workload.ui

/**
 * Adds entity list and team details navigation. tagValue and titles may be null.
 */
data class WorkloadNavigator(
    val onBackClick: () -> Unit,
    val navigateToTimePicker: (timePickerConfig: TimePickerConfig) -> Unit,
    val navigateToEntityDetail: (entityKey: String, title: String?) -> Unit,
    val navigateToDashboardDetail: (
        guid: String,
        dashboardName: String,
    ) -> Unit,
    val navigateToTags: (tag: String, guid: String) -> Unit,
    val navigateToEntityList: (guid: String, title: String?) -> Unit,
    val navigateToTeamDetails: (guid: String, page: CompactTeamProfilePage, tagKey: String, tagValue: String?) -> Unit,
)
