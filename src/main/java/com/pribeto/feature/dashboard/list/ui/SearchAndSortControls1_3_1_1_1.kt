/*
 * Sends one tracking call with fixed section and type labels, the dashboards query source, the
 * dashboard-list feature name and the first value of the captured pair, which may be null.
 */
package com.pribeto.feature.dashboard.list.ui

import com.pribeto.basemodels.common.QuerySourceHeader

internal class SearchAndSortControls1_3_1_1_1(
    private val onTrack: (section: String, type: String, workflow: String, feature: String, query: String?) -> Unit,
    private val pairValue: Pair<String?, String?>
) : Function0<Unit> {
    override fun invoke() {
        onTrack(
            "VIZ",
            "DASHBOARD",
            QuerySourceHeader.DASHBOARDS.toString(),
            QuerySourceHeader.Feature.DASHBOARD_LIST.featureName,
            pairValue.first
        )
    }
}
