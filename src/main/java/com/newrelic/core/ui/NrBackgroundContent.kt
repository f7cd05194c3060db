/*
 * Runs the wrapped content with LocalAbsoluteTonalElevation reset to zero.
 */
package com.newrelic.core.ui

import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp

internal class NrBackgroundContent(
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Material 3 Surfaces add their own tonal elevation to this value, so tinting inside the
        // content starts from 0dp rather than from any outer elevation.
        CompositionLocalProvider(
            LocalAbsoluteTonalElevation provides 0.dp,
            content = content
        )
    }
}
