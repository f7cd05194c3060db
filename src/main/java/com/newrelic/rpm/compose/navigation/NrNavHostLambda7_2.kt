/*
 * Opens an entity detail from two strings through the shared entity-detail navigation under the
 * "explorer" tag, passing no account or user.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

internal class NrNavHostLambda7_2(
        private val controller: NavHostController,
    ) : Function2<String, String, Unit> {
        override fun invoke(p1: String, p2: String) {                                EntityDetailNavigation.navigateToEntityDetail(controller, "explorer", p1, p2)
        }
    }
