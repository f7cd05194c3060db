/*
 * Makes one analytics call per filter click, tagged with the dashboards source and the
 * dashboard-list page name.
 */
package com.pribeto.feature.dashboard.search.ui

import com.pribeto.basemodels.common.QuerySourceHeader

internal class FilterClickAction(
    private val analytics: (String, String, String, String, Any?) -> Unit,
    private val recentSearch: Pair<*, *>
) : () -> Unit {
    override fun invoke() {
        val source = QuerySourceHeader.DASHBOARDS.toString()
        val page = QuerySourceHeader.Feature.DASHBOARD_LIST.featureName

        // Only the pair's first element goes into the event and it may be null; the second element
        // is not read.
        val payload: Any? = recentSearch.first
        analytics("VIZ", "DASHBOARD", source, page, payload)
    }
}
