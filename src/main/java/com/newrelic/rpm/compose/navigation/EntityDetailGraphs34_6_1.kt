/*
 * Empty nested-graph builder handed to the attributes graph; it registers nothing.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal class EntityDetailGraphs34_6_1 : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // No nested destinations.
    }
}
