/*
 * Provides a graph-builder callback that does nothing, used as the stacktrace check handler.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal object EntityDetailGraphs73Lambda2 : Function1<NavGraphBuilder, Unit> {
    override fun invoke(p1: NavGraphBuilder) {
    }
}
