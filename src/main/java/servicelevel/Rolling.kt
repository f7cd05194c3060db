/*
 * Holds a nullable count paired with a nullable unit string.
 */
package servicelevel

data class Rolling(
    val count: Int?,
    val unit: String?
)
