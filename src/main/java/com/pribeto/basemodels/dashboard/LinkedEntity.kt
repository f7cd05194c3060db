/*
 * Names one entity by an optional guid; DashboardWidget keeps a list of these.
 */
package com.pribeto.basemodels.dashboard

data class LinkedEntity(
    val guid: String? = null
)
