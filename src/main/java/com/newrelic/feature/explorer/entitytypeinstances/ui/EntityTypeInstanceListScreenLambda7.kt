/*
 * Supplies a lazy-list item whose Spacer is as tall as the bottom safe-drawing inset, so the last
 * real item can scroll clear of system bars and cutouts.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val entityTypeInstanceListScreenLambda7: @Composable LazyItemScope.() -> Unit = {
  Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing))
}
