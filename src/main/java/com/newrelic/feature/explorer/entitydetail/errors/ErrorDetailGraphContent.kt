package com.newrelic.feature.explorer.entitydetail.errors

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Destination content for the error-detail route. The caller supplies every click action and the
 * content slot.
 */
internal class ErrorDetailGraphContent(private val scaffoldState: ScaffoldState, private val onBackClick: () -> Unit, private val content: @Composable (() -> Unit), private val onDeleteClick: () -> Unit, private val onShareClick: () -> Unit, private val onRefreshClick: () -> Unit, private val onCloseClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Passes the constructor's callbacks through unchanged. The final positional argument is
        // always null.
        ErrorDetailRoute(scaffoldState = scaffoldState, onBackClick = onBackClick, content = content, onDeleteClick = onDeleteClick, onShareClick = onShareClick, onRefreshClick = onRefreshClick, onCloseClick = onCloseClick, null)
    }
}
