/*
 * Callable wrapper that forwards an entity GUID to the view model's getShareIntent and returns its
 * result.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

internal class ServiceLevelRouteShareIntent(
    private val viewModel: ServiceLevelViewModel
) {

    suspend operator fun invoke(entityGuid: String) =
        viewModel.getShareIntent(entityGuid)
}
