/*
 * Nullable attribute, function and threshold; toString prints the label Select rather than the
 * class name.
 */
package app.errors.model

data class BadEventsSelect(
    val attribute: String?,
    val function: String?,
    val threshold: Double?
) {
    override fun toString(): String = "Select(attribute=$attribute, function=$function, threshold=$threshold)"
}
