/*
 * Holds one dashboard's details; every field defaults to null, so any of them may be absent.
 */
package com.pribeto.basemodels.dashboard

data class DashboardDetails(
    val accountId: Int? = null,
    val guid: String? = null,
    val name: String? = null,
    val pages: List<DashboardPage>? = null,
    val variables: List<DashboardVariable>? = null,
    val permalink: String? = null,
    val dashboardParentGuid: String? = null
)
