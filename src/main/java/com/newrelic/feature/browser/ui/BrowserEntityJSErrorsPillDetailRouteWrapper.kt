/*
 * Turns a BrowserEntityJSErrorsPillDetailRoute call into a (Composer, Int) function value. The
 * arguments captured at construction are forwarded on every call.
 */
package com.newrelic.feature.browser.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class BrowserEntityJSErrorsPillDetailRouteWrapper(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val onAction: (Int) -> Unit,
    private val onTab: (String, String, String) -> Unit,
    private val content: (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    private val viewModel: BrowserEntityJSErrorsPillDetailViewModel,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p2: Int) {
        // onAction becomes onMoreActionClick and onTab becomes onNavItem. The changed argument is
        // changedFlags with its lowest bit set, passed through updateChangedFlags.
        BrowserEntityJSErrorsPillDetailRoute(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onBack = onBack,
            onMoreActionClick = onAction,
            onNavItem = onTab,
            content = content,
            viewModel = viewModel,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1)
        )
    }
}
