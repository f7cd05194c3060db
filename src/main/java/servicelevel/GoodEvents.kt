/*
 * Groups from, select and where for good events, shaped like BadEvents.
 */
package servicelevel

data class GoodEvents(
    val from: String?,
    val select: GoodSelect?,
    val where: String?
)
