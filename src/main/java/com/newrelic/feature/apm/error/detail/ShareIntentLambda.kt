/*
 * Fills a share link's parameters for a slow-query trace. It opens the databases nerdlet for the
 * entity and stacks the SQL trace nerdlet on top. Along with them it carries the model's time
 * range, the guid, optional filters and an optional trace id.
 */
package com.newrelic.feature.apm.error.detail

import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.entity.ui.config.tracedetail.ApmDbSlowQueryTraceConfig

internal class ShareIntentLambda(
    private val model: ApmSlowQueryTraceDetailViewModel
) : (ShareLinkProvider.ParamsScope) -> Unit {

    override fun invoke(scope: ShareLinkProvider.ParamsScope) {
        val config = model.config
        // For any other config kind, this returns before touching the scope, so no launcher or
        // nerdlets are set.
        val slowQueryConfig = config as? ApmDbSlowQueryTraceConfig ?: return
        // Parameters for the stacked SQL trace nerdlet
        val params = mutableMapOf<String, Any>("entityGuid" to model.entityGuid).apply {
            // Only when filters were passed are they parsed and summarized into NRQL.
            slowQueryConfig.filterSetCondition?.let { filters ->
                set(
                    "filterSetNrql",
                    NrqlFilter.summarizeAndFilters(NrqlFilter.parseFilters(filters))
                )
            }
            slowQueryConfig.entityId?.let { id ->
                set("traceId", id)
            }
        }
        scope.launcher("nr1-core.launcher")
            .platformState(timeRange = model.timeRange)
            .main(
                "apm-features.databases",
                mapOf("entityGuid" to slowQueryConfig.entityGuid)
            )
            .stackedNerdlet("apm-features.sql-trace", params)
    }
}
