/*
 * Navigates to the infrastructure filter route with the first argument as its path segment; the
 * second argument is accepted but never read.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NrNavHostLambda52(
        private val controller: NavHostController,
    ) : Function2<String, String, Unit> {
        override fun invoke(p1: String, p2: String) {                            controller.safeNavigate("infra_filter_route/$p1")
        }
    }
