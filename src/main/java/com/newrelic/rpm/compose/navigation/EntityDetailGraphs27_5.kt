package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

/**
 * Holds no state, so one object instance is shared by every caller.
 */
internal object EntityDetailGraphs27_5 : Function1<NavGraphBuilder, Unit> {

    // Adds no destinations to the nested graph.
    override fun invoke(builder: NavGraphBuilder) {
    }
}
