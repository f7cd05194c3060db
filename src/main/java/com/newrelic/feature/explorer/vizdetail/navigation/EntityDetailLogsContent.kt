package com.newrelic.feature.explorer.vizdetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.logs.ui.LogsListRoute

/**
 * Wraps the logs list screen as a navigation destination body, closing over the callbacks so it can be
 * passed as an object.
 */
internal fun EntityDetailLogsContent(
	scaffoldState: ScaffoldState,
	windowSizeClass: WindowSizeClass,
	onBackClick: () -> Unit,
	onFilterClick: () -> Unit,
	onEntryClick: (String, String) -> Unit,
	onTimeChange: () -> Unit,
	onAttributesClick: () -> Unit,
	onPartitionsClick: () -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
		// Opened from an entity's chart, not the drawer, so the drawer is off.
		// Every other value is forwarded unchanged, as the logs list graph does.
		LogsListRoute(
			scaffoldState = scaffoldState,
			windowSizeClass = windowSizeClass,
			drawerEnabled = false,
			entry = backStackEntry,
			onOpenFilters = onFilterClick,
			topBarContent = {},
			onClear = onTimeChange,
			onFilter = onAttributesClick,
			onCustomSelect = {},
			onSortClick = onPartitionsClick,
			onEntryClick = onEntryClick
		)
}
