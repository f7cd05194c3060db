/*
 * A lazy list item that adds empty space as tall as the bottom safe-drawing inset.
 */
package com.newrelic.feature.dashboard.list.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemScope.DashboardListScreenLambda2() {
    // The height follows the current inset, so the last real items can scroll clear of the
    // navigation bar or cutouts.
    Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing))
}
