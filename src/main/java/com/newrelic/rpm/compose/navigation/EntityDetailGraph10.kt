/*
 * Fills a NavGraphBuilder-block parameter without adding anything to the graph.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal object EntityDetailGraph10 : (NavGraphBuilder) -> Unit {

    override operator fun invoke(builder: NavGraphBuilder) {
        // Registers no destinations.
    }
}
