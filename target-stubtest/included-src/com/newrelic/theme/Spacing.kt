package com.newrelic.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import theme2.Spacing

/**
 * This default Spacing applies wherever no provider sits higher in the tree.
 */
val LocalSpacing = compositionLocalOf { theme2.Spacing() }

/**
 * Reads the nearest provided Spacing, so it is only usable during composition.
 */
val spacing: Spacing
    @Composable
    get() = LocalSpacing.current
