/*
 * Renders the favorite entities as a lazily built column of entity rows. Tapping a row passes its
 * FavoriteEntity2 wrapper, not the inner entity, to the favorite-pick callback.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import app.entity.ui.FavoriteEntity2

internal class FavoriteEntitiesColumn(
    private val favoriteCount: Int,
    private val favorites: ArrayList<FavoriteEntity2>,
    private val onFaveItemSelected: (FavoriteEntity2) -> Unit,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val listState = rememberLazyListState()

        LazyColumn(state = listState) {
            // favoriteCount decides how many rows exist, and each row indexes favorites directly,
            // so the count must not exceed the list size.
            items(favoriteCount) { index ->
                val item = favorites[index]
                EntityRowItem(
                    entity = item.entity,
                    isSelected = false,
                    onClick = { onFaveItemSelected(item) },
                )
            }
        }
    }
}
