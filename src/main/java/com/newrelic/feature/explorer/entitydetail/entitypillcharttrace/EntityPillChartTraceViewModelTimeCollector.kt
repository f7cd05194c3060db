/*
 * Hands the time picker provider a callback bound to this view model.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

internal suspend fun EntityPillChartTraceBaseViewModel.collectTime() {
    val callback = EntityPillChartTraceViewModelTimePickerCallback(this)
    timePickerProvider.initBlockSubscribeForTimeChanges(callback)
}
