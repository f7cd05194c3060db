/*
 * Turns a BrowserEntityJSErrorsRoute call into a (Composer, Int) function value. It captures the
 * route's arguments, including the refresh callback, and forwards them on each call.
 */
package com.newrelic.feature.browser.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class BrowserEntityJSErrorsRouteWrapper(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val onAction: (Int) -> Unit,
    private val onTab: (String, String, String) -> Unit,
    private val onRefresh: (String, String, String) -> Unit,
    private val content: (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    private val viewModel: BrowserEntityJSErrorsViewModel,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p2: Int) {
        // onAction becomes onMoreActionClick and onTab becomes onNavItem, while onRefresh keeps
        // its name. changed is changedFlags with its lowest bit set, passed through
        // updateChangedFlags.
        BrowserEntityJSErrorsRoute(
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
