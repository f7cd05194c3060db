/*
 * Entity lists the selector screen shows: selected, favorites, search results and recently viewed.
 */
package app.entity.ui

data class UiState(
    val selectedEntities: List<Entity>,
    val favoriteEntities: List<FavoriteEntity>,
    val searchResultEntities: List<Entity>,
    val lastViewedEntities: List<Entity>
)
