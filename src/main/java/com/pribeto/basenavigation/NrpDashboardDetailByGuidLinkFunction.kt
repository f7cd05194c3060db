/*
 * Builds the nr-link dashboard-detail deep link from a dashboard GUID alone.
 */
package com.pribeto.basenavigation

object NrpDashboardDetailByGuidLinkFunction : (String) -> String {
    override fun invoke(dashboardGuid: String): String {
        return "nr-link://nrp_dashboard_detail/$dashboardGuid"
    }
}
