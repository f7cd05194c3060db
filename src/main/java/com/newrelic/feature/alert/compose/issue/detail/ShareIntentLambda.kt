/*
 * Fills a share-link parameter scope so that the shared link opens this issue's card stacked over
 * the feed. The link uses the current account and a range of the last three days. The issue id and
 * account are read from the wrapped view model, and the scope is called in a fixed order.
 */
package com.newrelic.feature.alert.compose.issue.detail

import com.newrelic.common.date.NRTime
import com.newrelic.core.link.ShareLinkProvider

internal class ShareIntentLambda(
    private val outerModel: IssueDetailViewModel
) : (ShareLinkProvider.ParamsScope) -> Unit {
    override fun invoke(scope: ShareLinkProvider.ParamsScope) {

        // The default entity detail time range, with its duration replaced by the last three days.
        val nrTime = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last3Days)

        val accountId = outerModel.accountProvider.getCurrentUserAndAccountId().accountId

        scope.launcher("nrai.launcher")
        scope.main(
            "nrai.feed",
            mapOf(
                "nav" to "AI feed"
            )
        )

        scope.platformState(
            timeRange = nrTime,
            accountId = accountId
        )
        // The issue id is passed both at the top level and inside stateParams.
        scope.stackedNerdlet(
            "nrai.issue",
            mapOf(
                "accountId" to accountId,
                "id" to outerModel.issueId,
                "nav" to "internal_issue_card",
                "stateParams" to mapOf(
                    "id" to outerModel.issueId
                )
            )
        )

        scope.sideBar(
            "nrai.navigation-bar",
            mapOf(
                "nav" to "AI feed"
            )
        )
    }
}
