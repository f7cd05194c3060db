/*
 * A one-string callback that opens errors inbox detail, using the error id as the last route
 * segment.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Handles navigation to Errors Inbox Detail screen
 */
class ZennoNoDetailNavigator(
    private val navController: NavHostController
) : (String) -> Unit {

    override fun invoke(errorId: String) {
        // For id "e1" the route is "errors_inbox_detail_route/e1".
        navController.safeNavigate(
            "errors_inbox_detail_route/" + errorId
        )
    }
}
