/*
 * Gives the composable-destination content signature, with the animation scope and the back-stack
 * entry. It ignores both arguments and renders SizzleRoute.
 */
package com.newrelic.feature.settings.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.settings.ui.SizzleRoute

internal object SizzleNavigationLambda {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        SizzleRoute()
}
