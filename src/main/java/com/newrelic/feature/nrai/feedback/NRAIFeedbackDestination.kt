/*
 * Holds the route names and argument key shared by feedback navigation and its view model.
 */
package com.newrelic.feature.nrai.feedback

object NRAIFeedbackDestination {
    const val typeArg = "type_arg"

    val route = "nrai_feedback_route"
    val destination: String = "nrai_feedback_destination"
}
