package com.newrelic.feature.explorer.entitydetail.errors

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The errors destination's content: onErrorClick receives four strings (guid, error class, error
 * message, time).
 */
internal class ErrorsGraphContent(private val scaffoldState: ScaffoldState, private val onBackClick: () -> Unit, private val onErrorClick: (String, String, String, String) -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Passes the constructor's callbacks through.
        ErrorsRoute(scaffoldState = scaffoldState, onBack = onBackClick, onErrorClick = onErrorClick)
    }
}
