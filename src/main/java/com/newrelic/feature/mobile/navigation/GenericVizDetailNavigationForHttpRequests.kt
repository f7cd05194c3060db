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
        // Only the entity GUID is percent-encoded, so a '/' inside it becomes %2F and stays within
        // one path segment; the other values are inserted as given.
        val encodedEntityGuid = Uri.encode(entityGuid)
        val route =
            "generic_viz_detail_route/" + query + "/" + encodedEntityGuid + "?time=" + time + "&type=" + type + "&config=" + config + "&filter=" + filter
        navController.safeNavigate(route)
    }
}
