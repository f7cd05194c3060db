package app.widgets.state

/**
 * Groups widget positions under one batchId; timestamp defaults to creation time in epoch ms.
 */
data class BatchState(
    val batchId: String,
    val widgets: List<WidgetPosition>,
    val timestamp: Long = System.currentTimeMillis(),
)
