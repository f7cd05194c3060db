/*
 * Relays a favorite toggle to the view model, passing the item id and the flag it receives as
 * isCurrentlyFavorite rather than a new value.
 */
package com.pribeto.feature.dashboard.list.ui

import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel

internal class NrpDashboardListRoute7_8(
    private val viewModel: NrpDashboardListViewModel
) : Function2<String, Boolean, Unit> {
    override fun invoke(id: String, isFavorite: Boolean) {
        viewModel.onFavoriteClicked(
            id = id,
            isCurrentlyFavorite = isFavorite
        )
    }
}
