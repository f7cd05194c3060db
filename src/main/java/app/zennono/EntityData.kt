/*
 * Describes an entity type's names, category and icon resource, with the display name read through
 * a getter.
 */
package app.zennono

data class EntityData(
    private val displayName: String,
    val displayNamePlural: String,
    val category: String,
    val icon: Int
) {
    fun getDisplayName(): String {
        return displayName
    }
}
