/*
 * Does nothing with the NavGraphBuilder it receives, so invoking it has no effect.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal object NoOpGraphBuilder7 : Function1<NavGraphBuilder, Unit> {
    override fun invoke(p1: NavGraphBuilder) {
        // No-op implementation
    }
}
