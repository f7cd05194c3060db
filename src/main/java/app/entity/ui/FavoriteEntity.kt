/*
 * Wraps an Entity to mark it as a favorite.
 */
package app.entity.ui

data class FavoriteEntity(
    val entity: Entity
)
