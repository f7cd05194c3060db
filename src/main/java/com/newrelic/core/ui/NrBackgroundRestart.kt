/*
 * Holds a modifier and content so that invoking this object as a composable lambda draws
 * NrBackground with both unchanged.
 */
package com.newrelic.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class NrBackgroundRestart(
    private val modifier: Modifier,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NrBackground(
            modifier = modifier,
            content = content
        )
    }
}
