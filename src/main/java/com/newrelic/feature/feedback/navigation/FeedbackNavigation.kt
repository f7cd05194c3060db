/*
 * Adds a nested navigation graph at "feedback_route" whose only and start destination,
 * "feedback_destination", shows FeedbackRoute with the navigateBack callback.
 */
package com.newrelic.feature.feedback.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.newrelic.feature.feedback.ui.FeedbackRoute

fun NavGraphBuilder.feedbackGraph(navigateBack: () -> Unit) {
    navigation(
        route = "feedback_route",
        startDestination = "feedback_destination"
    ) {
        composable("feedback_destination") {
            FeedbackRoute(navigateBack)
        }
    }
}
