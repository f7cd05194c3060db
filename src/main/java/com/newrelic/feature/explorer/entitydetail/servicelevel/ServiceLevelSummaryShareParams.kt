/*
 * Fills the share link's parameters for a service level's summary page from the entity GUID, a
 * three-day time window and the view model's current account ID.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import com.newrelic.common.date.NRTime
import com.newrelic.core.link.ShareLinkProvider

internal class ServiceLevelSummaryShareParams(
    private val viewModel: ServiceLevelViewModel,
    private val entityGuid: String
) : Function1<ShareLinkProvider.ParamsScope, Unit> {
    /**
     * The share link provider calls this with its scope, and each call here only sets a value on
     * that scope.
     */
    override fun invoke(scope: ShareLinkProvider.ParamsScope) {
        val time = NRTime.ENTITY_DETAIL_DEFAULT_TIME
        time.duration = NRTime.Duration.Last3Days
        val accountId = viewModel.accountProvider.getCurrentUserAndAccountId().accountId
        scope.launcher("nr1-core.launcher")
        scope.main(
            "service-levels-management.summary",
            mapOf(Pair("entityGuid", entityGuid))
        )
        scope.platformState(null, time, accountId)
        scope.privatePlatformState(true)
    }
}
