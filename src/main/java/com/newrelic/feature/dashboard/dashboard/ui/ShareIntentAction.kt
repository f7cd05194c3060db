/*
 * Fills the share link parameters for the dashboard held by a DashboardDetailViewModel: launcher,
 * detail screen arguments with the chosen page, platform state and the private flag, in that order
 * of calls.
 */
package com.newrelic.feature.dashboard.dashboard.ui

import com.newrelic.common.date.NRTime
import com.newrelic.core.link.ShareLinkProvider

internal class ShareIntentAction(
    private val viewModel: DashboardDetailViewModel,
    private val selectedPage: String
) : Function1<ShareLinkProvider.ParamsScope, Unit> {
    override fun invoke(scope: ShareLinkProvider.ParamsScope) {

        // The shared link uses a fixed last-three-days range instead of the time on screen.
        val time = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last3Days)

        val accountId = viewModel.accountProvider.getCurrentUserAndAccountId().accountId

        scope.launcher("dashboards.launcher")

        scope.main(
            "dashboards.detail",
            mapOf(
                "entityGuid" to viewModel.guid,
                "isTemplateEmpty" to false,
                "selectedPage" to selectedPage,
                "useDefaultTimeRange" to false,
            )
        )

        // The filter text is passed with that time and the current account id.
        scope.platformState("(name LIKE 'template variables' OR id = 'template variables' OR domainId = 'template variables')",time, accountId)

        scope.privatePlatformState(true)

    }
}
