/*
 * Declares a static composition local for the background theme, which falls back to
 * BackgroundThemeDefault when no provider is present.
 */
package com.newrelic.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import theme2.BackgroundTheme;

public abstract class BackgroundThemeLocals {
   public static final ProvidableCompositionLocal<BackgroundTheme> localBackgroundTheme = CompositionLocalKt.staticCompositionLocalOf(BackgroundThemeDefault.INSTANCE);
}
