/*
 * Nullable from, select and where parts; the select part is a GoodEventsSelect.
 */
package app.errors.model

data class GoodEvents(
    val from: String?,
    val select: GoodEventsSelect?,
    val where: String?
)
