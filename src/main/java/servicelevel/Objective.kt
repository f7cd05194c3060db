/*
 * Holds an objective's name, description, result query, numeric target and time window.
 */
package servicelevel

data class Objective(
    val description: String?,
    val name: String?,
    val resultQueries: ObjectiveQuery?,
    val target: Double?,
    val timeWindow: TimeWindow?
)
