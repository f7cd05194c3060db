/*
 * Lazy-list item that adds a spacer as tall as the bottom safe-drawing inset, so the last list
 * content can scroll clear of the navigation bar and display cutouts.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object InfrastructureComponentsLambda1 {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Spacer(
            Modifier.windowInsetsBottomHeight(
                insets = WindowInsets.safeDrawing
            )
        )
    }
}
