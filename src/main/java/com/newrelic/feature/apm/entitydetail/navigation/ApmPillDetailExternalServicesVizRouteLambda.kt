/*
 * Navigation callback for external-service chart taps that builds the shared generic
 * visualization-detail route from the entity, query name, time settings, query and filter set.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import android.net.Uri
import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

class ApmPillDetailExternalServicesVizRouteLambda(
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
        // The query name is encoded as a path segment, so a name like "GET /api" stays one segment
        // as "GET%20%2Fapi".
        navController.safeNavigate(
            "generic_viz_detail_route/$entityGuid/${Uri.encode(queryName)}?time=$dateRange" + "&type=$timeZone&config=${Uri.encode(query)}&filter=${Uri.encode(filterSet)}",
        )
    }
}
