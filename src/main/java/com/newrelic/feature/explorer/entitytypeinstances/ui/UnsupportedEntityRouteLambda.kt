/*
 * Wraps UnsupportedEntityRoute in a composable function object that passes along the stored back
 * callback each time it is invoked.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.runtime.Composable

internal class UnsupportedEntityRouteLambda(
    private val onBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        UnsupportedEntityRoute(onBack = onBack)
    }
}
