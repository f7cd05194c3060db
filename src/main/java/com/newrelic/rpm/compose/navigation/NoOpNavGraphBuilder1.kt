/*
 * Graph-builder callback that ignores its argument, so no destinations get added.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal object NoOpNavGraphBuilder1 : Function1<NavGraphBuilder, Unit> {
    override fun invoke(p1: NavGraphBuilder) {
        // No-op implementation
    }
}
