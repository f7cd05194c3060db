/*
 * Holds ZennoNoItem entries, empty by default, and an error message that is null by default.
 */
package app.errors.model

data class ZennoNo(
    val zennoNoItems: List<ZennoNoItem> = listOf(),
    val errorMessage: String? = null
)
