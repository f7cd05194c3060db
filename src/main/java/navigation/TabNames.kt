package navigation

/**
 * The key transaction detail's tab chips, in display order (Teams is added on its own when the
 * transaction has teams).
 */
object TabNames {
    val tabs: List<String> = listOf("Errors", "Tags")
}
