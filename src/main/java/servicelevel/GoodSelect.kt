/*
 * Holds attribute, function and threshold for good events, shaped like BadSelect.
 */
package servicelevel

data class GoodSelect(
    val attribute: String?,
    val function: String?,
    val threshold: Double?
)
