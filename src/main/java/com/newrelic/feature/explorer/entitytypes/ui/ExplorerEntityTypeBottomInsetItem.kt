/*
 * Adds a lazy list item that is an empty spacer as tall as the bottom safe drawing inset, so the
 * last rows can scroll clear of system bars and cutouts.
 */
package com.newrelic.feature.explorer.entitytypes.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ExplorerEntityTypeBottomInsetItem {
    @Composable
    public fun LazyItemScope.invoke() {
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing))
    }
}
