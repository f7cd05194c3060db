/*
 * Builds the feedback route as NRAIFeedbackDestination.route plus "/" plus requestId, so requestId
 * "r1" gives "<route>/r1", then navigates there.
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.nrai.feedback.NRAIFeedbackDestination

class NraiFeedbackNavigation(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(requestId: String) =
        navController.safeNavigate("${NRAIFeedbackDestination.route}/$requestId")
}
