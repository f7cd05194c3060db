/*
 * Composable navigation destination that shows ProfilesRoute, giving its ProfilesNavigator the
 * constructor's onBackClick as back action and IgnoreProfileArgs as the four-string callback,
 * which does nothing.
 */
package com.newrelic.feature.errors_inbox.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import profiles.ProfilesNavigator

internal class ProfileDetailEntry(private val onBackClick: () -> Unit) :
	@Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
	@Composable
	override fun invoke(
		scope: AnimatedContentScope,
		entry: NavBackStackEntry,
	) {
		ProfilesRoute(
			ProfilesNavigator(
				onBackClick,
				IgnoreProfileArgs
			),
		)
	}
}
