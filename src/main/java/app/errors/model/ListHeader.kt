/*
 * Pairs a display label with a key; both are required, non-null strings.
 */
package app.errors.model

data class ListHeader(
    val label: String,
    val key: String
)
