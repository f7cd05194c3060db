/*
 * Fetches error details for the view model's entity over the given time range and sends them to
 * the collector. The account falls back to the current user's when the guid gives no numeric id.
 */
package com.newrelic.feature.errors_inbox.detail

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidUtil
import app.features.ProductFeatures
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ErrorInboxDetailViewModelErrorDetailsQuery(
  private val viewModel: ErrorInboxDetailViewModel
) : suspend (FlowCollector<Any?>, NRTime) -> Unit {
  override suspend operator fun invoke(collector: FlowCollector<Any?>, time: NRTime) {
    // Prefer the account encoded in the entity guid, else the current account
    val accountId = GuidUtil.getAccountIdFromGuid(viewModel.entityGuid)?.toLongOrNull()
        ?: viewModel.userRepository.getCurrentUserAndAccountId().accountId
    // emitAll suspends until the repository flow finishes and passes each of its values on. The
    // one account is sent as a one-element list.
    collector.emitAll(viewModel.zennoNoRepository.getErrorDetails(
        accountId = java.util.Collections.singletonList(accountId),
        nrqlWhere = viewModel.searchFilter,
        nrqlSource = viewModel.errorType,
        entityGuid = viewModel.entityGuid,
        timeRange = time,
        features = ProductFeatures.ERRORS_INBOX))
  }
}
