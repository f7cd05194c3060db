/*
 * Fills a share-link parameter scope for this error group with a stacked nerdlet keyed by the
 * entity and error group guids, the main URL state, a launcher id and the platform state. Each
 * call reads the current account and time afresh.
 */
package com.newrelic.feature.errors_inbox.detail

import com.newrelic.core.link.ShareLinkProvider

internal class ErrorInboxDetailViewModelShareParams(
    private val viewModel: ErrorInboxDetailViewModel,
) : Function1<ShareLinkProvider.ParamsScope, Unit> {
  override fun invoke(paramsScope: ShareLinkProvider.ParamsScope): Unit {
    val accountId = viewModel.userRepository.getCurrentUserAndAccountId().accountId
    paramsScope.stackedNerdlet(
        "errors-inbox.error-group-details",
        mapOf(Pair("entityGuid", viewModel.entityGuid), Pair("errorGroupGuid", viewModel.errorGroupGuid)),
    )
    // The filter limits shared results to unresolved errors not marked expected. The entityGuid
    // key here lists the entity guid and the error group guid together.
    paramsScope.main(urlState = mapOf(Pair("scopeType", 0), Pair("overviewSort", "Occurrences"),
        Pair("hasErrorGroups", true), Pair("entityGuid", listOf(viewModel.entityGuid,
        viewModel.errorGroupGuid)), Pair("filters", "`error.group.metadata.state` = 'Unresolved'" +
        " AND `error.expected` != 'true'")))
    paramsScope.launcher("errors-inbox.launcher")
    paramsScope.platformState(timeRange = viewModel.entityTimeStore.currentTime(), accountId = accountId)
    paramsScope.privatePlatformState(true)
  }
}
