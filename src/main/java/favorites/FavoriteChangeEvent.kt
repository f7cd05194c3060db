/*
 * Carries a GUID together with whether it is now marked as a favorite.
 */
package favorites

data class FavoriteChangeEvent(
    val guid: String,
    val isFavorite: Boolean
)
