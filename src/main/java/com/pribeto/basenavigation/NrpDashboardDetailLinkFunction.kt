/*
 * Builds the dashboard-detail deep link, passing the dashboard's name as the entityName query
 * parameter.
 */
package com.pribeto.basenavigation

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

object NrpDashboardDetailLinkFunction : (String, String) -> String {
    override fun invoke(dashboardGuid: String, dashboardName: String): String {
        // A name that contains { and ends with } goes in unchanged; any other name is form-encoded
        // as UTF-8, so "A B" becomes "A+B".
        return "nr-link://nrp_dashboard_detail/$dashboardGuid?entityName=${
            if (dashboardName.contains("{") && dashboardName.endsWith("}")) dashboardName
            else URLEncoder.encode(dashboardName, StandardCharsets.UTF_8.toString())
        }"
    }
}
