package com.newrelic.feature.mobile.navigation

import android.net.Uri
import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

internal class GenericVizDetailNavigationForHttpRequests(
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
        // The GUIDs, config and filter are percent-encoded, so a '/' inside one becomes %2F and
        // stays within one path segment or query value; time and type are inserted as given.
        val encodedEntityGuid = Uri.encode(entityGuid)
        val route =
            "generic_viz_detail_route/" + Uri.encode(query) + "/" + encodedEntityGuid + "?time=" + time + "&type=" + type + "&config=" + Uri.encode(config) + "&filter=" + Uri.encode(filter)
        navController.safeNavigate(route)
    }
}
