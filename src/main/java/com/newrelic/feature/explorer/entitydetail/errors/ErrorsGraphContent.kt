package com.newrelic.feature.explorer.entitydetail.errors

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * onErrorSelected receives one string, while content and bottomBar each receive four.
 */
internal class ErrorsGraphContent(private val scaffoldState: ScaffoldState, private val onBackClick: () -> Unit, private val onErrorSelected: ((String) -> Unit), private val content: (String, String, String, String) -> Unit, private val bottomBar: (String, String, String, String) -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Passes the constructor's callbacks through. navHostController and the trailing
        // positional argument are always null.
        ErrorsRoute(scaffoldState = scaffoldState, navHostController = null, onBackClick = onBackClick, onErrorSelected = onErrorSelected, content = content, bottomBar = bottomBar, null)
    }
}
