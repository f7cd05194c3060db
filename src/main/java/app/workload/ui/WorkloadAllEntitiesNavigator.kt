/*
 * Groups the navigation callbacks for the all-entities workload screen; navigateToTimePicker
 * defaults to a no-op that callers may omit, while every other callback must be supplied.
 */
package app.workload.ui

import app.time2.TimePickerConfig

data class WorkloadAllEntitiesNavigator(
    val onBackClick: () -> Unit,
    val navigateToTimePicker: (timePickerConfig: TimePickerConfig) -> Unit = {},
    val navigateToEntityDetail: (entityKey: String, title: String?) -> Unit,
    val navigateToDashboardDetail: (
        guid: String,
        dashboardName: String?,
    ) -> Unit,
    val navigateToTags: (tag: String, guid: String?) -> Unit,
)
