/*
 * Describes one dashboard entity; only dashboardParentGuid may be null, and isFavorite defaults to
 * false.
 */
package com.pribeto.basemodels.dashboard

data class DashboardEntity(
    val accountId: Long,
    val dashboardParentGuid : String?,
    val guid: String,
    val name: String,
    val entityType: String,
    val domain: String,
    val type: String,
    val isFavorite: Boolean = false
)
