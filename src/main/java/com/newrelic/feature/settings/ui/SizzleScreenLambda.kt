/*
 * Renders SizzleScreen with no arguments when the object is invoked as a composable.
 */
package com.newrelic.feature.settings.ui

import androidx.compose.runtime.Composable

internal object SizzleScreenLambda {
    @Composable
    operator fun invoke() = SizzleScreen()
}
