/*
 * Navigates to the feedback screen by adding the conversation id as one path segment after the
 * route that NRAIFeedbackDestination defines.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.nrai.feedback.NRAIFeedbackDestination

class NavigateToNrAiFeedback(private val navController: NavHostController) :
    (String) -> Unit {
    override fun invoke(conversationId: String) {
        val route = "${NRAIFeedbackDestination.route}/$conversationId"
        navController.safeNavigate(route)
    }
}
