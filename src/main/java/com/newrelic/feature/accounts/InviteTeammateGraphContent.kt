/*
 * Provides navigation destination content that ignores its animation scope and back-stack entry,
 * renders InviteTeammateRoute and passes along the onBack callback supplied at construction.
 */
package com.newrelic.feature.accounts

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.accounts.ui.inviteteammate.InviteTeammateRoute

internal class InviteTeammateGraphContent(
    private val onBack: () -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        InviteTeammateRoute(onBack)
    }
}
