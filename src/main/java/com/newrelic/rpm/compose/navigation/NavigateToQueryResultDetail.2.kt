package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.detail.QueryResultDetailDestination

class NavigateToQueryResultDetail(
    private val navController: NavHostController
) : (String, String, String) -> Unit {
    override fun invoke(query: String, accountId: String, widgetIdentity: String) {
        // All three values are non-null here, unlike the results navigators, which turn a null
        // widget identity into an empty string.
        navController.safeNavigate(
            QueryResultDetailDestination.getRoute(
                query = query,
                accountId = accountId,
                widgetIdentity = widgetIdentity
            )
        )
    }
}
