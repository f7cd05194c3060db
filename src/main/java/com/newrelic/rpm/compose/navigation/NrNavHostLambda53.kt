/*
 * Turns four strings into a visualization detail route and navigates to it.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NrNavHostLambda53(
        private val controller: NavHostController,
    ) : Function4<String, String, String, String, Unit> {
        /**
         * Builds the route in argument order, so "a", "b", "c", "30" yields
         * "generic_viz_detail_route/a/b/c?time=30". Each piece is appended exactly as given, with
         * no encoding.
         */
        override fun invoke(p1: String, p2: String, p3: String, p4: String) {                            val builder = StringBuilder("generic_viz_detail_route/")
                            builder.append(p1)
                            builder.append("/")
                            builder.append(p2)
                            builder.append("/")
                            builder.append(p3)
                            builder.append("?time=")
                            builder.append(p4)
                            controller.safeNavigate(builder.toString())
        }
    }
