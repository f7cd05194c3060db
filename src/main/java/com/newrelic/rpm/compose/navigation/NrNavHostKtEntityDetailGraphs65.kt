/*
 * Adds the logs custom time picker graph to the builder. Applying a time runs the stored action,
 * and dismissing pops the picker route.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.timepicker.navigation.logsCustomTimePickerGraph

internal class NrNavHostKtEntityDetailGraphs65(private val action: () -> Unit, private val navController: NavHostController) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // A fresh dismiss callback is built on each invoke, bound to the same navController as
        // this class.
        logsCustomTimePickerGraph(navGraphBuilder = navGraphBuilder, onDismiss = NrNavHostKtEntityDetailGraphs651(navController = navController), onApplyTimePicker = action)
    }
}
