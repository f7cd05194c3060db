package com.newrelic.feature.mobile.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.mobile.ui.MobileEntityDetailRoute

/**
 * The invoke signature matches a navigation destination's content lambda, so an instance can be
 * passed directly.
 */
internal class MobileEntityDetailContent (
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val onRetry: (Any?, Any?, Any?) -> Unit,
    private val onRefresh: (Any?, Any?, Any?) -> Unit,
    private val content: (Any?, Any?) -> Unit
) {

    // Scope and back stack entry are not used; the screen gets only the callbacks.
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // A positional argument after named ones must sit in its declared position, so the
        // trailing null depends on the route's parameter order.
        MobileEntityDetailRoute(scaffoldState, null, onBack=onBack, onSelect=onSelect, onRetry = onRetry, onRefresh = onRefresh, content = content, null)

    }
}
