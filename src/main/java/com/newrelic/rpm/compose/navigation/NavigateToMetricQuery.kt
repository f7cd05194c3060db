package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * A function object, so it fits any parameter typed as a five-String lambda. The metric list passes
 * null for the arguments its list does not use (the dimension of a timeslice metric, the name and
 * unit of a dimensional one); a null is appended as the text "null".
 */
internal class NavigateToMetricQuery(
    private val navController: NavHostController,
) : (String, String, String?, String?, String?) -> Unit {

    override operator fun invoke(
        entityGuid: String,
        time: String,
        timesliceArg: String?,
        timesliceUnitArg: String?,
        dimension: String?,
    ) {
        // Values are appended unencoded, so none may contain ? & or =. For example G, T, A, U, D
        // gives
        // metric_explorer_query_route/G?time=T&timesliceArg=A&timesliceUnitArg=U&dimension=D.
        val routeNavigation = StringBuilder()
            .append("metric_explorer_query_route/")
            .append(entityGuid)
            .append("?time=")
            .append(time)
            .append("&timesliceArg=")
            .append(timesliceArg)
            .append("&timesliceUnitArg=")
            .append(timesliceUnitArg)
            .append("&dimension=")
            .append(dimension)
            .toString()
        navController.safeNavigate(routeNavigation)
    }

}
