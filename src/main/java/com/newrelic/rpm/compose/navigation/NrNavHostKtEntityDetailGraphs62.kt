/*
 * No-op graph builder; the NavGraphBuilder passes through with no destinations added.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal object NrNavHostKtEntityDetailGraphs62 : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {

    }
}
