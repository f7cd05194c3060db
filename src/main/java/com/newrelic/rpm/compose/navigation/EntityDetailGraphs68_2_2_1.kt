/*
 * Detail-info callback for query results that builds a QueryResultDetailDestination route from the
 * query, title and queryId and navigates to it with safeNavigate. The arguments are matched by
 * name, so reordering them in the call cannot swap their values.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.detail.QueryResultDetailDestination

class EntityDetailGraphs68_2_2_1(private val navController: NavHostController) : (String, String, String) -> Unit {
    override fun invoke(query: String, title: String, queryId: String) {
        navController
            .safeNavigate(
                QueryResultDetailDestination
                    .getRoute(
                        query = query,
                        title = title,
                        queryId = queryId
                    )
            )
    }

}
