/*
 * Groups a from source, select and where clause for bad events; all nullable.
 */
package servicelevel

data class BadEvents(
    val from: String?,
    val select: BadSelect?,
    val where: String?
)
