/*
 * Immutable record of ten String values; only duration, responseSize and failureMessage may be
 * null.
 */
package app.synthetic

data class SyntheticResult(
    val id:String,
    val dateTime: String,
    val location: String,
    val result: String,
    val duration: String?,
    val responseSize:String?,
    val failureMessage:String?,
    val name: String,
    val type: String,
    val entityGuid:String
)
