/*
 * Opens a dashboard detail from two strings through navigateToDashboardDetail, forwarding the
 * enabled flag and the fixed "Team Detail Screen" label unchanged.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.navigateToDashboardDetail

internal class NrNavHostLambda7_1(
        private val controller: NavHostController,
    private val enabled: Boolean,
    ) : Function2<String, String, Unit> {
        override fun invoke(p1: String, p2: String) {                                controller.navigateToDashboardDetail(p1, p2, enabled, "Team Detail Screen")
        }
    }
