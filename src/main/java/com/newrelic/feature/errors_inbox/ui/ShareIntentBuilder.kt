/*
 * Fills a share-link scope from the view model's current state. It sets a launcher name and a URL
 * state map of selected entity GUIDs, filters, sort, tab index and workload. It also sets platform
 * state with a fixed entity filter, the current time range and the current account.
 */
package com.newrelic.feature.errors_inbox.ui

import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.NrqlFilter

class ShareIntentBuilder(
    private val viewModel: ZennoNoViewModel,
) {

    operator fun invoke(scope: ShareLinkProvider.ParamsScope) {
        val currentAccountId: Long = viewModel.userProvider.getCurrentUserAndAccountId().accountId
        scope.launcher("errors-inbox.launcher")
        // Filters are summarized as in the flow filter steps, from the empty-string key with the
        // outer parentheses stripped. workloadId is the first workload pair's key, or an empty
        // string when there is none or it is null.
        scope.main(
            urlState = mapOf(
                "entityGuids" to viewModel.entitySelectorStore.currentEntityGuids(),
                "filters" to NrqlFilter.parenthesizedSummary(viewModel.filterState.filtersState.value[""] ?: emptyList())
                    .removePrefix("( ")
                    .removeSuffix(" )"),
                "overviewSort" to viewModel.sortBy.value.name,
                "scopeType" to viewModel.tabsState.value.currentIndex,
                "workloadId" to viewModel.entitySelectorStore.workloadGuids.value
                    .firstOrNull()?.first.orEmpty(),
            )
        )
        // The fixed filters limit platform state to APM or EXT applications and services.
        scope.platformState(
            filters = "(domain IN ('APM', 'EXT') AND type IN ('APPLICATION', 'SERVICE'))",
            timeRange = viewModel.entityTimeStore.currentTime(),
            accountId = currentAccountId,
        )
    }

}
