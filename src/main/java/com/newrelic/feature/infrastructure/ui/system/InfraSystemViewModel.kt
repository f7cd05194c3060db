/*
 * Sets up the shared infrastructure screen view model for the system screen. Its dependencies go
 * straight to the base class, which holds the repository, filter, time and favorites logic that
 * the callback classes here call into.
 */
package com.newrelic.feature.infrastructure.ui.system

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import tracking.Analytics
import analytics.AnalyticsEvents
import app.infra.InfraRepository
import app.infra.filters.InfraFilterRepository
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.infrastructure.model.InfraScreenName
import com.newrelic.feature.infrastructure.BaseInfraScreenViewModel
import com.newrelic.feature.timepicker.EntityTimeStore

/**
 * The constructor renames some values for the base class: repository becomes infraRepository and
 * entityTimeStore becomes timePicker.
 */
class InfraSystemViewModel(
    repository: InfraRepository,
    application: Application,
    savedStateHandle: SavedStateHandle,
    filterProvider: InfraFilterRepository,
    accountProvider: AccountProvider,
    favoritesManager: FavoritesManager,
    shareLinkProvider: ShareLinkProvider,
    entityTimeStore: EntityTimeStore
) : BaseInfraScreenViewModel(
    application = application,
    accountProvider = accountProvider,
    infraRepository = repository,
    filterProvider = filterProvider,
    timePicker = entityTimeStore,
    shareLinkProvider = shareLinkProvider,
    favoritesManager = favoritesManager
) {

    /**
     * Marks this view model as the SYSTEM screen.
     */
    override fun getScreenName(): InfraScreenName {
        return InfraScreenName.SYSTEM
    }

    /**
     * The body only records a host-health analytics event and loads nothing. RefreshDataReference
     * calls getTableData instead of this method.
     */
    override fun refreshData() {
        Analytics.recordEvent(AnalyticsEvents.INFRASTRUCTURE_HOST_HEALTH_LIST)
    }
}
