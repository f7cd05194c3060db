/*
 * One table row: a count and its facet values, typed Any.
 */
package app.errors.model

data class ErrorTableRow(
    val count:Int,
    val facet:List<Any>
)
