/*
 * Specializes the shared infrastructure screen view model for the network screen. The constructor
 * passes its dependencies to BaseInfraScreenViewModel in a different order from its own parameter
 * list. The class overrides only the screen name and the refresh behaviour.
 */
package com.newrelic.feature.infrastructure.network

import analytics.AnalyticsEvents
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.infrastructure.model.InfraScreenName
import com.newrelic.feature.infrastructure.BaseInfraScreenViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import app.infra.filters.InfraFilterRepository
import app.infra.InfraRepository
import tracking.Analytics

class InfrastructureNetworkViewModel(
    repository: InfraRepository,
    application: Application,
    savedStateHandle: SavedStateHandle,
    filterProvider: InfraFilterRepository,
    accountProvider: AccountProvider,
    favoritesManager: FavoritesManager,
    shareLinkProvider: ShareLinkProvider,
    timeStore: EntityTimeStore
) : BaseInfraScreenViewModel(application, accountProvider, repository, filterProvider, timeStore, shareLinkProvider, favoritesManager) {
    override fun getScreenName(): InfraScreenName = InfraScreenName.NETWORK

    /**
     * Records only the INFRASTRUCTURE_NETWORK_LIST analytics event and does not call super, so
     * whatever refresh the base class does is not run from here. InfraNetworkContentRefreshRef
     * calls this method.
     */
    override fun refreshData() {
        Analytics.recordEvent(AnalyticsEvents.INFRASTRUCTURE_NETWORK_LIST)
    }
}
