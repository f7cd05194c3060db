/*
 * Pulls the dashboard guid out of a dashboard's JSON response, then opens the variable
 * configuration route. The route carries that guid and the full JSON as a query parameter.
 * Malformed or incomplete JSON does not stop navigation; the guid is simply empty.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.google.gson.JsonParser
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.ext.safeNavigate

class ParseDashboardGuid(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(dashboardJson: String) {
        // The guid is read from data.actor.entity.guid. Any missing level ends the safe-call chain
        // and gives "". Invalid JSON, a non-object node or a JSON null guid throws, which the
        // catch turns into "".
        val guid = try {
            val root = JsonParser.parseString(dashboardJson).asJsonObject
            val data = root.getAsJsonObject("data")
            val actor = data?.getAsJsonObject("actor")
            val entity = actor?.getAsJsonObject("entity")
            entity?.get("guid")?.asString ?: ""
        } catch (e: Exception) {
            LogInstrumentation.e("NrNavHost", "Failed to extract GUID from dashboard JSON", e)
            ""
        }

        val routeWithGuid = buildString {
            append("dashboard_detail_variable_route")
            append("/")
            append(guid)
            // Uri.encode percent-encodes the JSON so its braces, quotes and colons survive inside
            // the route. {"a":1} becomes %7B%22a%22%3A1%7D. With guid G1 the route starts
            // "dashboard_detail_variable_route/G1?rawDashboardJson=".
            append(
                "?rawDashboardJson=${
                    Uri.encode(
                        dashboardJson
                    )
                }"
            )
        }
        navController.safeNavigate(
            route = routeWithGuid
        )
    }
}
