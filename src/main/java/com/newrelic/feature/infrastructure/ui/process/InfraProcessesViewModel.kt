/*
 * The processes screen view model hands all its dependencies to BaseInfraScreenViewModel, renaming
 * repository to infraRepository, filterRepository to filterProvider and entityTimeStore to
 * timePicker. It supplies only the screen name and the refresh behaviour itself.
 */
package com.newrelic.feature.infrastructure.ui.process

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
 * Constructor arguments go to the base class by name, so their order here does not have to match
 * the base parameter list.
 */
class InfraProcessesViewModel(
    repository: InfraRepository,
    app: Application,
    handle: SavedStateHandle,
    filterRepository: InfraFilterRepository,
    accountProvider: AccountProvider,
    favoritesManager: FavoritesManager,
    shareLinkProvider: ShareLinkProvider,
    entityTimeStore: EntityTimeStore,
) : BaseInfraScreenViewModel(
    application = app,
    accountProvider = accountProvider,
    infraRepository = repository,
    filterProvider = filterRepository,
    timePicker = entityTimeStore,
    shareLinkProvider = shareLinkProvider,
    favoritesManager = favoritesManager
) {
    override fun getScreenName(): InfraScreenName = InfraScreenName.PROCESSES

    /**
     * This override does not call the base implementation, so a refresh here only records the
     * processes-list analytics event.
     */
    override fun refreshData() {
        Analytics.recordEvent(AnalyticsEvents.INFRASTRUCTURE_PROCESSES_LIST)
    }
}
