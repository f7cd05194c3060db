/*
 * Binds the navigation and view model so ZennoNoDetailRoute can be drawn through a parameterless
 * composable call.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composable
import ui.theme.ZennoNoDetailContent

class ZennoNoDetailRouteContent(
    private val navigation: ZennoNoDetailContent,
    private val viewModel: ErrorInboxDetailViewModel,
) {
    @Composable
    operator fun invoke() {
        ZennoNoDetailRoute(navigation, viewModel)
    }
}
