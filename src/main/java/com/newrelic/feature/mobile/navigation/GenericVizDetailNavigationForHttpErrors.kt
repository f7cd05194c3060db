package com.newrelic.feature.mobile.navigation

import android.net.Uri
import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

internal class GenericVizDetailNavigationForHttpErrors(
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
        // Uri.encode runs on the GUID, query, config and filter. For example, GUID a/b with query q gives
        // generic_viz_detail_route/q/a%2Fb?time=…
        val encodedEntityGuid = Uri.encode(entityGuid)
        val route =
            "generic_viz_detail_route/" + Uri.encode(query) + "/" + encodedEntityGuid + "?time=" + time + "&type=" + type + "&config=" + Uri.encode(config) + "&filter=" + Uri.encode(filter)
        navController.safeNavigate(route)
    }
}
