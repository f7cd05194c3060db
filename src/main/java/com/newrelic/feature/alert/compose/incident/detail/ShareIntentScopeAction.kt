/*
 * Fills a share-link parameter scope for an incident. It sets a launcher, a main entry, a side
 * bar, a platform state covering the last three days for the current account, and a stacked entry
 * keyed by the incident guid. A second stacked entry for the view model's incidentId is added only
 * when that id is non-empty. The account id is read from the view model's provider each time the
 * action runs.
 */
package com.newrelic.feature.alert.compose.incident.detail

import com.newrelic.common.date.NRTime
import com.newrelic.core.link.ShareLinkProvider

internal class ShareIntentScopeAction(
    val viewModel: IncidentDetailViewModel,
    private val incidentGuid: String,
) : (ShareLinkProvider.ParamsScope) -> Unit {

    override fun invoke(paramsScope: ShareLinkProvider.ParamsScope) {
        // Uses the default entity-detail time with its duration replaced by the last three days.
        val time = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last3Days)
        val accountId = viewModel.accountProvider.getCurrentUserAndAccountId().accountId

        paramsScope.launcher(
            "nrai.launcher",
        )

        paramsScope.main(
            "nrai.feed",
            mapOf(
                "nav" to "AI feed"
            )
        )
        paramsScope.platformState(
            timeRange = time,
            accountId = accountId
        )

        paramsScope.sideBar(
            "nrai.navigation-bar",
            mapOf(
                "nav" to "AI feed"
            )
        )

        // The guid appears both as the top-level id and inside stateParams.
        paramsScope.stackedNerdlet(
            "nrai.issue",
            mapOf(
                "accountId" to accountId,
                "id" to incidentGuid,
                "nav" to "internal_issue_card",
                "stateParams" to mapOf(
                    "id" to incidentGuid
                )
            )
        )

        val incidentId = viewModel.incidentId
        // An empty incident id leaves out the analysis entry, so the link holds only the
        // guid-keyed entry.
        if (incidentId.isNotEmpty()) {
            paramsScope.addStackedNerdlet(
                "proactive-detection-analysis.incident-analysis",
                mapOf(
                    "nav" to "incident_analysis",
                    "accountId" to accountId,
                    "incidentId" to incidentId
                )
            )
        }
    }
}
