/*
 * Groups a list of dashboard entities with a nullable next cursor and a total count.
 */
package com.pribeto.basemodels.dashboard

data class DashboardEntities(
    val entities: List<DashboardEntity>,
    val nextCursor: String?,
    val totalCount: Int
)
