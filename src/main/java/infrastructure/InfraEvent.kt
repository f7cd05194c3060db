/*
 * Event fields are read-only, but isExpanded is mutable and starts as false.
 */
package infrastructure

data class InfraEvent(
    val entityKey: String,
    val summary: String,
    val timestamp: String,
    var isExpanded: Boolean = false
)
