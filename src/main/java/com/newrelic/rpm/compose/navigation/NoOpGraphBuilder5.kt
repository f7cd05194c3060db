/*
 * Graph-builder callback that adds nothing to the builder it is given.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal object NoOpGraphBuilder5 : Function1<NavGraphBuilder, Unit> {
    override fun invoke(p1: NavGraphBuilder) {
        // No-op implementation
    }
}
