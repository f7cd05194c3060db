/*
 * Holds attribute, function and threshold selecting bad events; every field may be null.
 */
package servicelevel

data class BadSelect(
    val attribute: String?,
    val function: String?,
    val threshold: Double?
)
