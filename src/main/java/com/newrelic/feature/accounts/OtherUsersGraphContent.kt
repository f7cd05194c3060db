/*
 * Provides navigation destination content that ignores its animation scope and back-stack entry
 * and renders OtherUsersRoute with the stored two-string selection and back callbacks.
 */
package com.newrelic.feature.accounts

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.accounts.ui.otherusers.OtherUsersRoute

internal class OtherUsersGraphContent(
    private val onSelect: (String, String) -> Unit,
    private val onBack: () -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The arguments go in the order onBack, onSelect, which is the reverse of the
        // constructor's order, and the third argument is always null here.
        OtherUsersRoute(onBack, onSelect, null)
    }
}
