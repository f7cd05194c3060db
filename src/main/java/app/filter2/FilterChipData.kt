/*
 * Holds one filter chip's label, lookup key and checked state.
 */
package app.filter2

data class FilterChipData(
    val label: String,
    val key: String,
    val isChecked: Boolean,
)
