/*
 * Holds attribute, function and threshold for valid events, shaped like BadSelect.
 */
package servicelevel

data class ValidSelect(
    val attribute: String?,
    val function: String?,
    val threshold: Double?
)
