package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.runtime.Composable
import com.newrelic.theme.NrTheme

/**
 * The screen for an entity type the app shows no detail for.
 */
@Composable
fun UnsupportedEntityRoute(onBack: () -> Unit) {
    UnsupportedEntityScreen(onBack)
}

@Composable
fun UnsupportedEntityScreen(onBack: () -> Unit) {
    // The content class is called directly: a class standing for a composable function type is not
    // called through that type at run time.
    NrTheme(false, false) { UnsupportedEntityScreenContent(onBack)() }
}
