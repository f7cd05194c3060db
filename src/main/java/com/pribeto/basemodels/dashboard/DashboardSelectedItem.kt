/*
 * Pairs a selected item's index with a Float top offset.
 */
package com.pribeto.basemodels.dashboard

data class DashboardSelectedItem(
    val index: Int,
    val topOffset: Float
)
