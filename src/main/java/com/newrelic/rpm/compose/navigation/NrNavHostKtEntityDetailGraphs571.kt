/*
 * Empty graph builder that the query graph receives as its onDropdown argument, so that slot adds
 * no destinations.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal object NrNavHostKtEntityDetailGraphs571 : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {

    }
}
