/*
 * Pairs a nullable count with a nullable unit string.
 */
package app.errors.model

data class Rolling(
  val count: Int?,
  val unit: String?
)
