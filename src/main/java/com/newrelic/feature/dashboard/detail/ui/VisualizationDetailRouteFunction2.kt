/*
 * Pins the view model's current widget and does nothing when there is none. The widget is
 * converted with toCdsWidget and passed to typeChecker with the application context, an account
 * based on the current user, the NRQL since clause of the view model's time, and a dashboard
 * detail deep link built from the dashboard guid and the time's string form.
 */
package com.newrelic.feature.dashboard.detail.ui

import android.app.Application
import com.newrelic.core.link.DeepLinks
import widgetmapping.toCdsWidget

internal data class VisualizationDetailRouteFunction2(
    val viewModel: VisualizationDetailViewModel,
) {
    operator fun invoke() {
        viewModel.widget?.let { dashboardWidget ->
            with(viewModel) {
                val widget = dashboardWidget.toCdsWidget()
                val currentUserAndAccountId = accountProvider.getCurrentUserAndAccountId()
                val applicationContext = getApplication<Application>().applicationContext
                // The widget's first query decides the account, falling back to the current one
                val account =
                    currentUserAndAccountId.copy(
                        accountId = widget.data.nrql?.getOrNull(0)?.account_id
                            ?: currentUserAndAccountId.accountId
                    )
                typeChecker.pinVisualizationWidget(
                    applicationContext,
                    account,
                    time.getNrqlSinceFromClause(false),
                    widget,
                    DeepLinks.dashboardDetailLink(dashboardGuid, time.toString())
                )
            }
        }
    }
}
