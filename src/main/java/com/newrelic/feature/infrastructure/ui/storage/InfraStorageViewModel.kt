/*
 * View model for the storage screen. It passes its dependencies to the shared infra base class,
 * reports its screen identity and overrides the refresh hook.
 */
package com.newrelic.feature.infrastructure.ui.storage

import app.infra.InfraRepository

import app.analytics.AnalyticsEvents2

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
 * Constructor parameters go to BaseInfraScreenViewModel in that class's own order rather than the
 * order declared here, so reordering either list needs care.
 */
class InfraStorageViewModel(
    repository: InfraRepository, 
    application: Application,
    handle: SavedStateHandle, 
    filterRepository: InfraFilterRepository, 
    accountProvider: AccountProvider,
    favoritesManager: FavoritesManager, 
    shareLinkProvider: ShareLinkProvider,
    timeStore: EntityTimeStore
) : BaseInfraScreenViewModel(
    application, 
    accountProvider, 
    repository, 
    filterRepository, 
    timeStore,
    shareLinkProvider, 
    favoritesManager
) {
    override fun getScreenName(): InfraScreenName = InfraScreenName.STORAGE
    /**
     * Each refresh through this override records the INFRASTRUCTURE_STORAGE_LIST analytics event
     * and does nothing else.
     */
    override fun refreshData() {
        AnalyticsEvents2.recordEvent(AnalyticsEvents.INFRASTRUCTURE_STORAGE_LIST)
    }
}
