package data

/**
 * The header of an invocation or error detail: its formatted attributes (label to text, sorted by
 * label), the entity's name, the request id, the stack trace if any, and the durations in ms.
 */
data class DataResultHeader(
    val formattedAttributes: Map<String, String>,
    val entityName: String,
    val requestId: String,
    val stackTrace: String?,
    val totalDuration: Double,
    val externalDuration: Double,
    val webDuration: Double,
)
