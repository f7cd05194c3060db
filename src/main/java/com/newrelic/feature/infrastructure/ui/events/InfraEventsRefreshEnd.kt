/*
 * Hides the pull-to-refresh indicator; invoke suspends until animateToHidden finishes, so it must
 * run inside a coroutine.
 */
package com.newrelic.feature.infrastructure.ui.events

import androidx.compose.material3.pulltorefresh.PullToRefreshState

/**
 * Ends the pull-to-refresh animation.
 */
class InfraEventsRefreshEnd(private val state: PullToRefreshState) {

    suspend operator fun invoke() {
        state.animateToHidden()
    }

}
