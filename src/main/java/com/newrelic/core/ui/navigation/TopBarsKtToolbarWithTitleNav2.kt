/*
 * Returns a composable lambda that, when invoked, renders dropDownTitle with the given modifier,
 * title, destination list and navigation callback.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopBarsKtToolbarWithTitleNav2(
    modifier: Modifier,
    title: String,
    actions: List<NavDestination>,
    onNavigate: (NavDestination) -> Unit
): @Composable () -> Unit {
    return { dropDownTitle(modifier, title, actions, onNavigate) }
}
