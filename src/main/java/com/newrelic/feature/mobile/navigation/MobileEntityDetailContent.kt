/*
 * Adapts a navigation destination's composable content to the detail route screen. The scaffold
 * state and callbacks are fixed at construction and forwarded on every composition.
 */
package com.newrelic.feature.mobile.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.mobile.ui.MobileEntityDetailRoute

internal class MobileEntityDetailContent (
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val onSelect: (String) -> Unit,
    private val onItemClick: (String, String, String) -> Unit,
    private val onTabClick: (String, String, String) -> Unit,
    private val onTeamsClick: (List<String>, String) -> Unit
) {

    // Scope and back stack entry are not used; the screen gets only the callbacks.
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Callbacks are renamed here: onSelect becomes onShare and onTabClick becomes onNavigate.
        // The plain Modifier adds no layout changes.
        MobileEntityDetailRoute(scaffoldState, Modifier, onBack = onBack, onShare = onSelect, onNavigate = onTabClick, onItemClick = onItemClick, onTeamsClick = onTeamsClick)

    }
}
