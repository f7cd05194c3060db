/*
 * Groups widget requests under a batch id, stamped at creation by default.
 */
package app.widgets.state

import com.pribeto.feature.dashboard.details.bridge.WidgetRequest

data class BatchState(
    val batchId: String,
    val widgets: List<WidgetRequest>,
    val timestamp: Long = System.currentTimeMillis(),
)
