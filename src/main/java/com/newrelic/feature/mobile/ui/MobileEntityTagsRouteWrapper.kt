/*
 * Stores the scaffold state, modifier, back callback and tags view model, so that invoking the
 * wrapper composes MobileEntityTagsRoute with them in that positional order.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.feature.tags.EntityTagsViewModel

// Re-runs the route with the arguments it was first composed with.
private class MobileEntityTagsRouteWrapper(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val viewModel: EntityTagsViewModel
) {
    @Composable
    operator fun invoke() {
        return MobileEntityTagsRoute(
            scaffoldState,
            modifier,
            onBack,
            viewModel
        )
    }
}
