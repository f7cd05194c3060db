/*
 * Navigates to the team detail and entities route, with the single string argument appended as its
 * path segment.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NrNavHostLambda6(
        private val controller: NavHostController,
    ) : Function1<String, Unit> {
        override fun invoke(p1: String) {                            controller.safeNavigate("team_detail_and_entities_route/$p1")
        }
    }
