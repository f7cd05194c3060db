package app.k8s

/**
 * Defaults to an empty item list with no error, so a blank instance is valid.
 */
data class PodData(
    val items: List<Item> = emptyList(),
    val hasError: Boolean = false
)
