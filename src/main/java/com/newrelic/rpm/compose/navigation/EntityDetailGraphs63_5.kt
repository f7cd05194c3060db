/*
 * Singleton NavGraphBuilder callback with an empty body, so invoking it adds no destinations.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

object EntityDetailGraphs63_5 : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
    }

}
