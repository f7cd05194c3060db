/*
 * Nullable attribute, function and threshold; toString prints Select, the same label the other two
 * select classes print.
 */
package app.errors.model

data class ValidEventsSelect(
    val attribute: String?,
    val function: String?,
    val threshold: Double?
) {
    override fun toString(): String = "Select(attribute=$attribute, function=$function, threshold=$threshold)"
}
