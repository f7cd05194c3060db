package com.newrelic.feature.mobile.navigation

import android.net.Uri
import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

internal class GenericVizDetailNavigationForCrashes(
    private val navController: NavController
) : (String, String, String, String, String, String) -> Unit {

    override fun invoke(
        query: String,
        entityGuid: String,
        time: String,
        type: String,
        config: String,
        filter: String
    ) {
        // Crash charts open the same generic_viz_detail_route as the other mobile sections. Only
        // the GUID is encoded, keeping it one path segment.
        val encodedEntityGuid = Uri.encode(entityGuid)
        val route =
            "generic_viz_detail_route/" + query + "/" + encodedEntityGuid + "?time=" + time + "&type=" + type + "&config=" + config + "&filter=" + filter
        navController.safeNavigate(route)
    }
}
