package com.newrelic.feature.errors_inbox.ui

import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.NrqlFilter

class ShareIntentBuilder(
    private val viewModel: ZennoNoViewModel,
) {

    operator fun invoke(scope: ShareLinkProvider.ParamsScope) {
        val currentAccountId: Long = viewModel.userProvider.currentUserAndAccountId.accountId
        scope.launcher("errors-inbox.launcher")
        // Filters use the same "" key and outer-paren stripping as the flow steps. workloadId is
        // the first selected workload, or empty if none is selected.
        scope.main(
            params = mapOf(
                "entityGuids" to viewModel.entitySelectorStore.selectedEntityGuids(),
                "filters" to NrqlFilter.filterSummary(viewModel.filterState.filters.value[""] ?: emptyList(), false)
                    .removePrefix("( ")
                    .removeSuffix(" )"),
                "overviewSort" to viewModel.sortByState.value.key,
                "scopeType" to viewModel.tabState.value.currentIndex,
                "workloadId" to viewModel.entitySelectorStore.selectedWorkloadGuids.value
                    .firstOrNull().orEmpty(),
            )
        )
        // The fixed context limits platform state to APM or EXT applications and services.
        scope.platformState(
            context = "(domain IN ('APM', 'EXT') AND type IN ('APPLICATION', 'SERVICE'))",
            assets = viewModel.platformStateProvider.assets(),
            currentAccountId,
        )
    }

}
