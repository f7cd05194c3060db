/*
 * FAB tap callback that navigates the given controller to the "feedback_route" destination through
 * safeNavigate.
 */
package com.newrelic.rpm.compose.ui

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class MainScaffoldFeedbackRoute(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate("feedback_route")
    }
}
