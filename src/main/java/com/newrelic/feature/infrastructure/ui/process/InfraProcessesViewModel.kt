package com.newrelic.feature.infrastructure.ui.process

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.analytics.AppState
import analytics.AnalyticsEvents
import infra.InfraRepository
import app.infra.filters.InfraFilterRepository
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.infrastructure.model.InfraScreenName
import com.newrelic.feature.infrastructure.BaseInfraScreenViewModel
import com.newrelic.feature.timepicker.EntityTimeStore

/**
 * Adds only the processes screen identity and analytics event; all other behaviour comes from
 * BaseInfraScreenViewModel.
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
    repository = repository,
    filterRepository = filterRepository,
    entityTimeStore = entityTimeStore,
    shareLinkProvider = shareLinkProvider,
    favoritesManager = favoritesManager
) {
    /**
     * Fixed to PROCESSES; base-class behaviour that depends on screenName sees this screen as
     * processes.
     */
    override val screenName: InfraScreenName
        get() = InfraScreenName.PROCESSES

    /**
     * Each call records one processes-list analytics event.
     */
    override fun logScreenView() {
        AppState.analyticsConfig.recordScreenshot(AnalyticsEvents.INFRASTRUCTURE_PROCESSES_LIST)
    }
}
