package com.newrelic.feature.explorer.vizdetail.ui

import android.app.Application
import com.newrelic.core.link.DeepLinks

/**
 * Creates a copy of the current widget for homescreen use.
 *
 * Prefixes the title with the entity name, resolves the account ID from the
 * first NRQL query (falling back to the current user's account), and hands the
 * copy together with a generic viz detail deep link to the view model's navigator.
 */
class GenericVizDetailRouteCreateWidget(
    private val receiver: GenericVizDetailViewModel,
) : () -> Unit {
    /**
     * Does nothing when the view model has no widget.
     */
    override fun invoke() {
        receiver.widget?.let { widget ->
            val copy = widget.copy(title = "${receiver.entityName} : ${widget.title ?: ""}")
            copy?.let { widgetCopy ->
                val userAndAccount = receiver.accountProvider.getCurrentUserAndAccountId()
                val context = receiver.getApplication<Application>().applicationContext
                // The first NRQL query's account_id is used when present; a null or empty query
                // list, or a null account_id, falls back to the current account.
                val accountId = widgetCopy.data.nrql?.getOrNull(0)?.account_id ?: userAndAccount.accountId
                val result = widgetCopy
                // Keeps the current user but swaps in the resolved account ID.
                val navigationData = userAndAccount.copy(accountId = accountId)
                // Holds the NRQL SINCE clause of the current time range, built with filterable =
                // false, and is passed as the time argument.
                val timeZone: String? = receiver.time.getNrqlSinceFromClause(false)
                val deepLinkFunction = DeepLinks.genericVizDetailLink
                val deepLink = deepLinkFunction(receiver.guid, receiver.widgetId, receiver.time.toString(), receiver.type, receiver.config, "")
                receiver.homescreenSupport.pinVisualizationWidget(
                    context,
                    navigationData,
                    timeZone ?: "",
                    result,
                    deepLink
                )
            }
        }
    }
}
