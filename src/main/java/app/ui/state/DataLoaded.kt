package app.ui.state

/**
 * Values may be null, so a present key can still map to null.
 */
data class DataLoaded(
    val data: Map<String, Any?>
): DataState
