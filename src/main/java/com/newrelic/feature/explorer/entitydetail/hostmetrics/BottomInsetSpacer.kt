/*
 * Puts an empty lazy-list item whose height equals the bottom safe-drawing inset, so the last
 * content can scroll clear of system bars, cutouts or the keyboard.
 */
package com.newrelic.feature.explorer.entitydetail.hostmetrics

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun LazyItemScope.BottomInsetSpacer() {
    Spacer(
        Modifier
            .windowInsetsBottomHeight(
                WindowInsets.safeDrawing
            )
    )
}
