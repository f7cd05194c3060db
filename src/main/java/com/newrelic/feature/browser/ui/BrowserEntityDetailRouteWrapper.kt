/*
 * Turns a BrowserEntityDetailRoute call into a (Composer, Int) function value. All route arguments
 * are captured at construction and forwarded on each call, so the route can be invoked again later
 * with only a composer.
 */
package com.newrelic.feature.browser.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class BrowserEntityDetailRouteWrapper(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val onAction: (Int) -> Unit,
    private val onTab: (String, String, String) -> Unit,
    private val onRefresh: (String, String, String) -> Unit,
    private val content: (Composer, Int) -> Unit,
    private val viewModel: BrowserEntityDetailViewModel,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p2: Int) {
        // The names change on the way through: onAction becomes onMoreActionClick and onTab
        // becomes onNavItem. The changed argument is changedFlags with its lowest bit set, passed
        // through the runtime's updateChangedFlags.
        BrowserEntityDetailRoute(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onBack = onBack,
            onMoreActionClick = onAction,
            onNavItem = onTab,
            onRefresh = onRefresh,
            content = content,
            viewModel = viewModel,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1)
        )
    }
}
