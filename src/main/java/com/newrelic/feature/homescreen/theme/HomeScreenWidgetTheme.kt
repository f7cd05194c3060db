package com.newrelic.feature.homescreen.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import app.widget5.HomeScreenColors

/**
 * A static local: a new provided value recomposes everything below it, and the factory gives
 * the value where nothing is provided.
 */
@JvmField
val LocalColorProviders: ProvidableCompositionLocal<HomeScreenColors> =
    staticCompositionLocalOf(LocalColorProvidersDefault)

object HomeScreenTheme {
    /** The colors provided by the nearest [homeScreenWidgetTheme], or the defaults. */
    val colors: HomeScreenColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColorProviders.current
}

/**
 * Provides [colors] to [content] through LocalColorProviders, so descendants read them there.
 * With no colors given (or null), the value currently in LocalColorProviders is used.
 */
@Composable
fun homeScreenWidgetTheme(colors: HomeScreenColors? = null, content: @Composable () -> Unit) {
    val themeColors = colors ?: HomeScreenTheme.colors
    CompositionLocalProvider(LocalColorProviders provides themeColors) {
        content()
    }
}
