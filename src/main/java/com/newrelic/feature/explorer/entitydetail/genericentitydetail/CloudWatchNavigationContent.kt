/*
 * Wraps CloudWatchRoute in the composable signature of an animated navigation destination and
 * ignores both the scope and the back-stack entry. The callbacks fixed at construction are passed
 * on at each invocation, and content is always hidden.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class CloudWatchNavigationContent(
    scaffoldState: ScaffoldState,
    onBackClick: () -> Unit,
    onItemSelected: (String) -> Unit,
    content: (String, String, String, String) -> Unit
) {
    val scaffoldState = scaffoldState
    val onBackClick = onBackClick
    val onItemSelected = onItemSelected
    val content = content

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") ani: AnimatedContentScope,
        @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry
    ) = CloudWatchRoute(
        scaffoldState,
        onBackClick = onBackClick,
        onTimeRangeChanged = onItemSelected,
        onWidgetClick = content,
        showContent = false
    )
}
