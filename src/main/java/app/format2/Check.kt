/*
 * Value record for one check: result, timestamp and location, each nullable.
 */
package app.format2

data class Check(
    val result: String?,
    val timestamp: Long?,
    val location: String?,
)
