/*
 * Builds a navigation destination body that passes the given callbacks, plus one argument read
 * from the back stack entry, to the generic visualization detail screen.
 */
package com.newrelic.feature.explorer.vizdetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.getString
import com.newrelic.feature.explorer.vizdetail.ui.GenericVizDetailRoute

/**
 * The returned lambda runs once for each back stack entry. The filter it passes on is null when
 * the entry has no arguments bundle or no filter_arg key.
 */
internal fun GenericVizDetailContent(
	scaffoldState: ScaffoldState,
	onBackClick: () -> Unit,
	onFilterChange: (String) -> Unit,
	content: (String) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
		GenericVizDetailRoute(
			scaffoldState,
			onBackClick,
			onFilterChange,
			content,
			backStackEntry.arguments?.getString("filter_arg"),
		)
}
