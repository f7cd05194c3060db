/*
 * Picks one of two saved-view routes from the second argument and navigates there, with the first
 * argument as the path segment.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NrNavHostLambda51(
        private val controller: NavHostController,
    ) : Function2<String, String, Unit> {
        /**
         * Only the exact uppercase string "TRUE" selects the events route; "true" or any other
         * value goes to the plain saved-view route.
         */
        override fun invoke(p1: String, p2: String) {                            val fromEvents = p2 == "TRUE"
                            if (fromEvents) {
                                controller.safeNavigate("infra_events_saved_view_route/$p1")
                            } else {
                                controller.safeNavigate("infra_saved_view_route/$p1")
                            }
        }
    }
