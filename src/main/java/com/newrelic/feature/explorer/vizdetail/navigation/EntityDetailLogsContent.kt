package com.newrelic.feature.explorer.vizdetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.logs.ui.logsListRoute

/**
 * Wraps the logs list screen as a navigation destination body, holding callbacks so it can be
 * passed as an object.
 */
internal class EntityDetailLogsContent(
	private val scaffoldState: ScaffoldState,
	private val windowSizeClass: WindowSizeClass,
	private val onBackClick: () -> Unit,
	private val content: ((String?, Boolean) -> Unit),
	private val onRefresh: () -> Unit,
	private val onFilterClick: () -> Unit,
	private val onRetry: () -> Unit,
	private val onDetailClick: () -> Unit
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
	@Composable
	override fun invoke(
		animatedContentScope: AnimatedContentScope,
		backStackEntry: NavBackStackEntry
	) {
		// isFromNerdlet is always true for this destination; every other value is forwarded
		// unchanged.
		logsListRoute(
			scaffoldState = scaffoldState,
			windowSizeClass = windowSizeClass,
			isFromNerdlet = true,
			backStackEntry = backStackEntry,
			onBackClick = onBackClick,
			content = content,
			onRefresh = onRefresh,
			onFilterClick = onFilterClick,
			onRetry = onRetry,
			onDetailClick = onDetailClick
		)
	}
}
