/*
 * Navigates to the query results route built from the given string, always passing an empty second
 * argument to QueryResultsDestination.getRoute.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.QueryResultsDestination

internal class NrNavHostLambda54_4(
        private val controller: NavHostController,
    ) : Function1<String, Unit> {
        override fun invoke(p1: String) {                        controller.safeNavigate(QueryResultsDestination.getRoute(p1, ""))
    }
    }
