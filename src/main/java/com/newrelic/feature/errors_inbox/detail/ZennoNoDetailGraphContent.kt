/*
 * Supplies the composable for a navigation destination. On each composition it bundles the five
 * stored callbacks into a new ErrorsInboxDetailActions and shows ZennoNoDetailRoute with it.
 */
package com.newrelic.feature.errors_inbox.detail

import Z9.m_2
import Z9.o_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import model.ErrorsInboxDetailActions

private class ZennoNoDetailGraphContent(
    private val onBack: () -> Unit,
    private val content: o_2,
    private val onStackTraceClick:
        (spanId: String?, transactionId: String?) -> Unit,
    private val onNavigateUp: (deepLink: String?) -> Unit,
    private val onRetry: m_2,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * The animated scope and the back stack entry go unused, and the route's second argument is
     * always null.
     */
    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        ZennoNoDetailRoute(
            ErrorsInboxDetailActions(onBack, content, onStackTraceClick, onNavigateUp, onRetry),
            null,
        )
    }
}
