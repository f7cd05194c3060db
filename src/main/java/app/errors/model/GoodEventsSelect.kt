/*
 * Nullable attribute, function and threshold; toString prints the label Select, the same label
 * BadEventsSelect prints.
 */
package app.errors.model

data class GoodEventsSelect(
    val attribute: String?,
    val function: String?,
    val threshold: Double?
) {
    override fun toString(): String = "Select(attribute=$attribute, function=$function, threshold=$threshold)"
}
