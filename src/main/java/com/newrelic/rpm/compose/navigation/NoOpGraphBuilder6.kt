/*
 * Empty graph-builder callback; invoking it leaves the given builder unchanged.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal object NoOpGraphBuilder6 : Function1<NavGraphBuilder, Unit> {
    override fun invoke(p1: NavGraphBuilder) {
        // No-op implementation
    }
}
