/*
 * Holds the back callback and view model so that the entity selector route can be rendered later
 * by invoking this object.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.runtime.Composable

internal class EntitySelectorRouteContent(
    private val onBack: () -> Unit,
    private val viewModel: EntitySelectorViewModel,
) {
    @Composable
    operator fun invoke() {
        EntitySelectorRoute(onBack, viewModel)
    }
}
