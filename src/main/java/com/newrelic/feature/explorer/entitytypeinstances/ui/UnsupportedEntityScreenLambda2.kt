/*
 * Wraps UnsupportedEntityScreen in a class that implements the composable function type, capturing
 * onBack so the screen can be passed as a composable with no arguments.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row content.
internal val unsupportedEntityScreenLambda2: @Composable RowScope.() -> Unit = {
}

internal class UnsupportedEntityScreenLambda2(
    private val onBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        UnsupportedEntityScreen(onBack = this.onBack)
    }
}
