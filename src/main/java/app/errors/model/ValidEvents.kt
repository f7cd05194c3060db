/*
 * Nullable from, select and where parts; the select part is a ValidEventsSelect.
 */
package app.errors.model

data class ValidEvents(
    val from: String?,
    val select: ValidEventsSelect?,
    val where: String?
)
