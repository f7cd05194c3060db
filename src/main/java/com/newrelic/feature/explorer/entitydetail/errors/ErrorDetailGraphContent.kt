package com.newrelic.feature.explorer.entitydetail.errors

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Destination content for the error-detail route. The caller supplies every click action.
 */
internal class ErrorDetailGraphContent(private val scaffoldState: ScaffoldState, private val onBackClick: () -> Unit, private val onTimePickerClick: () -> Unit, private val onAttributesClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Passes the constructor's callbacks through unchanged.
        ErrorDetailRoute(state = scaffoldState, onBack = onBackClick, onTimePickerClicked = onTimePickerClick, onAttributesClicked = onAttributesClick)
    }
}
