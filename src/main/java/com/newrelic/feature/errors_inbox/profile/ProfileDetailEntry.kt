package com.newrelic.feature.errors_inbox.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import profiles.ProfilesNavigator

internal class ProfileDetailEntry(private val onBackClick: () -> Unit) :
	(AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
	override fun invoke(
		scope: AnimatedContentScope,
		entry: NavBackStackEntry,
		composer: Composer,
		changed: Int
	) {
		// Start and end share the same tracing check, so events stay paired while tracing runs.
		if (isTraceInProgress()) traceEventStart(
			-37128933,
			changed,
			-1,
			"com.newrelic.feature.errors_inbox.profile.zennoNoProfilesGraph.<anonymous>.<anonymous> (ProfilesNavigation.kt:41)"
		)
		// Back clicks reach the caller, while the navigator's second callback does nothing.
		ProfilesRoute(
			ProfilesNavigator(
				onBackClick,
				IgnoreProfileArgs
			),
			null,
			composer,
			0
		)
		if (isTraceInProgress()) traceEventEnd()
	}
}
