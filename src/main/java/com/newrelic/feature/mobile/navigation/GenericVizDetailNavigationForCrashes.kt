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
        // Crash charts open the same generic_viz_detail_route as the other mobile sections. Every
        // argument is encoded, keeping each one a single path segment or query value.
        val encodedEntityGuid = Uri.encode(entityGuid)
        val route =
            "generic_viz_detail_route/" + Uri.encode(query) + "/" + encodedEntityGuid + "?time=" + Uri.encode(time) + "&type=" + Uri.encode(type) + "&config=" + Uri.encode(config) + "&filter=" + Uri.encode(filter)
        navController.safeNavigate(route)
    }
}
