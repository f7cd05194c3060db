/*
 * Registers the custom time picker graph. It passes PopBackToLogsTimePicker, which pops back
 * through the logs time picker entry, together with onBack for ordinary back handling.
 */
package com.newrelic.feature.results

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.newrelic.feature.timepicker.navigation.logsCustomTimePickerGraph

class LogsTimePickerGraph(private val onBack: () -> Unit, private val navController: NavHostController) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.logsCustomTimePickerGraph(PopBackToLogsTimePicker(navController), onBack)
    }
}
