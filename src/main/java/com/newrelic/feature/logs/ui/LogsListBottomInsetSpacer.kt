/*
 * Holds a lazy-list item whose blank height matches the bottom safe-drawing insets, so the last
 * log row can scroll clear of system bars, display cutouts and the on-screen keyboard.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object LogsListBottomInsetSpacer {
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing),
        )
    }

}
