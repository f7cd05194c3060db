/*
 * Nullable from, select and where parts; the select part is a BadEventsSelect.
 */
package app.errors.model

data class BadEvents(
    val from: String?,
    val select: BadEventsSelect?,
    val where: String?
)
