/*
 * Turns a transaction chart tap into the generic visualization-detail route and navigates there
 * with safeNavigate, building the same route shape as the other pill visualization lambdas.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import android.net.Uri
import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

class ApmPillDetailTransactionVizRouteLambda(
    private val navController: NavController,
) : (String, String, String, String, String, String) -> Unit {
    override operator fun invoke(
        entityGuid: String,
        queryName: String,
        dateRange: String,
        timeZone: String,
        query: String,
        filterSet: String,
    ) {
        // For example, guid "abc", name "Web time" and range "1h" give
        // "generic_viz_detail_route/abc/Web%20time?time=1h&type=", followed by the time zone and
        // the encoded config and filter.
        navController.safeNavigate(
            "generic_viz_detail_route/$entityGuid/${Uri.encode(queryName)}?time=$dateRange" + "&type=$timeZone&config=${Uri.encode(query)}&filter=${Uri.encode(filterSet)}",
        )
    }
}
