package com.newrelic.feature.dashboard.detail.ui

import android.app.Application
import com.newrelic.core.link.DeepLinks
import mapper.toWidget

internal data class VisualizationDetailRouteFunction2(
    val viewModel: VisualizationDetailViewModel,
) {
    operator fun invoke() {
        // Does nothing when the view model holds no widget.
        viewModel.widget?.let { dashboardWidget ->
            with(viewModel) {
                val widget = dashboardWidget.toWidget()
                val currentUserAndAccountId = accountProvider.currentUserAndAccountId
                val applicationContext = getApplication<Application>().applicationContext
                // The widget's first query decides the account, falling back to the current one
                val account =
                    currentUserAndAccountId.copy(
                        accountId = widget.data.nrql?.getOrNull(0)?.account_id
                            ?: currentUserAndAccountId.accountId
                    )
                // The since clause is built without the greater-than form. The deep link carries
                // the dashboard GUID and the time's string form.
                homescreenWidgetFactory.createWidgetIntent(
                    applicationContext,
                    account,
                    time.getNrqlSinceFromClause(greaterThanClause = false),
                    widget,
                    DeepLinks.dashboardDetailLink(dashboardGuid, time.toString())
                )
            }
        }
    }
}
