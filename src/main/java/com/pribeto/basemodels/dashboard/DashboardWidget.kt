/*
 * Holds one dashboard widget; only id is required, and title becomes "No Title" when the
 * constructor omits it.
 */
package com.pribeto.basemodels.dashboard

data class DashboardWidget(
    val rawConfiguration: Map<String, Any>? = null,
    val linkedEntities: List<LinkedEntity>? = null,
    val visualization: Visualization? = null,
    val id: String,
    val layout: WidgetLayout? = null,
    val title: String? = "No Title"
)
