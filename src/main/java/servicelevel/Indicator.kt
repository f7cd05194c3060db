/*
 * Holds an indicator's identity, creation time, events and result queries; objectives, typed
 * List<Nothing>, can only be null or empty.
 */
package servicelevel

data class Indicator(
    val createdAt: Long?,
    val description: String?,
    val entityGuid: String?,
    val events: Events?,
    val guid: String?,
    val id: String?,
    val name: String?,
    val objectives: List<Nothing>?,
    val resultQueries: ResultQueries?
)
