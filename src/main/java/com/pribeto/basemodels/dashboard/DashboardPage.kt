/*
 * One dashboard page whose guid and name default to null but whose widgets must be given.
 */
package com.pribeto.basemodels.dashboard

data class DashboardPage(
    val guid: String? = null,
    val name: String? = null,
    val widgets: List<DashboardWidget>
)
