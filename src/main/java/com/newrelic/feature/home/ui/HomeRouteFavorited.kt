/*
 * Wraps the view model's favourite handler as an EntityItem callback for composables.
 */
package com.newrelic.feature.home.ui

import androidx.compose.runtime.Composable
import entity.EntityItem

@Composable
internal fun HomeRouteFavorited(viewModel: HomeViewModel): (EntityItem) -> Unit = { entity ->
    viewModel.onFavoritedSelected(entity)
}
