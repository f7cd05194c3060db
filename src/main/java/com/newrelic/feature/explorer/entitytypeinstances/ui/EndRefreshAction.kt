/*
 * Suspending action that ignores the scope it is given and animates the pull-to-refresh indicator
 * back to its hidden position.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import kotlinx.coroutines.CoroutineScope

internal class EndRefreshAction(private val pullToRefreshState: PullToRefreshState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pullToRefreshState.animateToHidden()
    }
}
