/*
 * Provides navigation destination content that ignores its animation scope and back-stack entry,
 * renders AdministrationRoute and passes along the onBack callback supplied at construction.
 */
package com.newrelic.feature.accounts

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.accounts.ui.administration.AdministrationRoute

internal class AdministrationGraphContent(
    private val onBack : () -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AdministrationRoute(onBack)
    }
}
