package com.newrelic.feature.mobile.navigation

import android.net.Uri
import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

internal class GenericVizDetailNavigationForHandledExceptions(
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
        // Handled-exception charts share this route shape. The path holds the encoded query and
        // GUID, followed by time, type, config and filter as query values, encoded where free text.
        val encodedEntityGuid = Uri.encode(entityGuid)
        val route =
            "generic_viz_detail_route/" + Uri.encode(query) + "/" + encodedEntityGuid + "?time=" + time + "&type=" + type + "&config=" + Uri.encode(config) + "&filter=" + Uri.encode(filter)
        navController.safeNavigate(route)
    }
}
