package app.workload.ui

/**
 * Navigation callbacks for the all-entities screen. The entity title may be null.
 */
data class WorkloadAllEntitiesNavigator(
    val onBackClick: () -> Unit,
    val navigateToTimePicker: (timePickerConfig: TimePickerConfig) -> Unit,
    val navigateToEntityDetail: (entityKey: String, title: String?) -> Unit,
    val navigateToDashboardDetail: (
        guid: String,
        dashboardName: String,
    ) -> Unit,
    val navigateToTags: (tag: String, guid: String) -> Unit,
)
