/*
 * Kubernetes builder callback whose invoke ignores its NavGraphBuilder and registers nothing.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder

internal object NoOpKubernetesBuilder : Function1<NavGraphBuilder, Unit> {
    override fun invoke(p1: NavGraphBuilder) {
        // No-op implementation
    }
}
