/*
 * View model for the container list screen. It passes all its constructor dependencies to
 * BaseInfraScreenViewModel and overrides just two hooks: naming the screen CONTAINERS and
 * recording an analytics event on refresh.
 */
package com.newrelic.feature.infrastructure.ui.container

import app.infra.InfraRepository

import tracking.recordEvent

import analytics.AnalyticsEvents

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import app.infra.filters.InfraFilterRepository

import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.infrastructure.model.InfraScreenName
import com.newrelic.feature.infrastructure.BaseInfraScreenViewModel
import com.newrelic.feature.timepicker.EntityTimeStore

/**
 * Constructor parameters are not kept as properties. They go positionally to the base class, in an
 * order that differs from this constructor's.
 */
class InfraContainersViewModel(repository: InfraRepository, application: Application,
                               savedStateHandle: SavedStateHandle,
                               filterRepository: InfraFilterRepository,
                               accountProvider: AccountProvider,
                               favoritesManager: FavoritesManager,
                               linkProvider: ShareLinkProvider,
                               entityTimeStore: EntityTimeStore)
    : BaseInfraScreenViewModel(application, accountProvider, repository,  filterRepository,
    entityTimeStore,linkProvider, favoritesManager) {
    /**
     * Reports InfraScreenName.CONTAINERS to the base class.
     */
    override fun getScreenName(): InfraScreenName = InfraScreenName.CONTAINERS

    /**
     * Only records the analytics event. No super call is made, so none of the base refreshData
     * work runs here.
     */
    override fun refreshData() {
        recordEvent(AnalyticsEvents.INFRASTRUCTURE_CONTAINERS_LIST)
    }

}
