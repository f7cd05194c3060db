/*
 * Provides composable content for entity detail lists: an empty slot lambda, and an item that
 * shows an empty loading screen saying the entity needs instrumentation.
 */
package com.newrelic.feature.explorer.entitydetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState

object EntityDetailLambda  {
    // Empty composable slot content
    val emptyContent: @Composable () -> Unit = {}

    @Composable
    fun invoke(scope: LazyItemScope) {
        LoadingScreen(
            state = LoadingScreenState.EMPTY,
            emptyMessage = "This entity needs instrumentation"
        )
    }
}
