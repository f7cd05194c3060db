/*
 * Stateless singleton graph callback; its invoke registers no destinations and leaves the builder
 * unchanged.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal object EntityDetailGraphs31_6_3 : (NavGraphBuilder) -> Unit {
            override fun invoke(builder: NavGraphBuilder) {
            }
        }
