/*
 * Navigates to one query result detail: the three strings go in order to
 * QueryResultDetailDestination.getRoute, and the resulting route is passed to safeNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.detail.QueryResultDetailDestination

internal class NrNavHostLambda54_5_1(
        private val controller: NavHostController,
    ) : Function3<String, String, String, Unit> {
        override fun invoke(p1: String, p2: String, p3: String) {                                val route = QueryResultDetailDestination.getRoute(p1, p2, p3)
                                controller.safeNavigate(route)
        }
    }
