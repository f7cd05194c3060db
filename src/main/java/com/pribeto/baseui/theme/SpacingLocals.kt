/*
 * Supplies Spacing through composition; reads without a provider get a default Spacing().
 */
package com.pribeto.baseui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

import theme2.Spacing

val LocalSpacing: ProvidableCompositionLocal<Spacing> =
    compositionLocalOf { Spacing() }
