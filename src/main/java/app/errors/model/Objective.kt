/*
 * Objective with target, time window and result queries; all properties are private and default to
 * null.
 */
package app.errors.model

data class Objective(
    private val description: String? = null,
    private val name: String? = null,
    private val resultQueries: ObjectiveResultQueries? = null,
    private val target: Double? = null,
    private val timeWindow: TimeWindow? = null
)
