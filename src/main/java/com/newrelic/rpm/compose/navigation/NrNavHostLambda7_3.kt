/*
 * Navigates to the entity tags route: arguments "x" and "60" give
 * "generic_entity_tags_route/x?time=60", with the second string filling the time parameter.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NrNavHostLambda7_3(
        private val controller: NavHostController,
    ) : Function2<String, String, Unit> {
        override fun invoke(p1: String, p2: String) {                                controller.safeNavigate("generic_entity_tags_route/$p1?time=$p2")
        }
    }
