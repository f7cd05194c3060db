/*
 * Groups from, select and where for valid events, shaped like BadEvents.
 */
package servicelevel

data class ValidEvents(
    val from: String?,
    val select: ValidSelect?,
    val where: String?
)
