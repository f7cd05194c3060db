/*
 * Pins the view model's widget as a homescreen widget, and does nothing when that widget is null.
 * Inside apply, names like guid, nrql, timeRange and nrqlFilters are the view model's own, so the
 * time clause, filter clause and deep link back to this screen all reflect its current state.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import android.app.Application
import com.newrelic.core.link.DeepLinks
import com.newrelic.core.nrql.domain.NrqlFilter

internal class CreateHostVizWidget(private val receiver: HostVizDetailViewModel) : () -> Unit {
    override fun invoke() {
        receiver.apply {
            val widget = receiver.widget
            if (widget != null) {
                val me = accountProvider.getCurrentUserAndAccountId()
                val application = receiver.getApplication<Application>().applicationContext

                // The account comes from the first query: account_id 42 there gives 42, while an
                // empty or missing list or a null id falls back to the user's own account.
                val accountId = widget.data.nrql?.getOrNull(0)?.account_id ?: me.accountId

                val auth = me.copy(accountId = accountId)
                val nrqlSinceFromClause = timeRange.getNrqlSinceFromClause(false)
                val whereClause = NrqlFilter.whereClause(nrqlFilters)
                val timeStamp = timeRange.toString()

                visualizationSupport.pinVisualizationWidget(
                    application,
                    auth,
                    nrqlSinceFromClause,
                    widget,
                    DeepLinks.hostVizDetailLink(guid, nrql, title, whereClause, timeStamp)
                )
            }
        }
    }
}
