/*
 * Sets up the shared pill detail screen for one HTTP request pill of a mobile entity, passing
 * every dependency positionally to PillDetailViewModel. readEntityGuid splits the key argument
 * into filterKey and filterValue, which getDefaultFilter and getDefaultTitle return. pillKey, read
 * from the sort-by argument, goes into each PillDetailConfigImpl.
 */
package com.newrelic.feature.mobile.ui

import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import android.app.Application
import app.features.ProductFeatures
import app.routes.HttpRequestsPillRoute
import entity.templates.WidgetTemplateLoader
import app.errors.model.DetailScreenConfig
import app.errors.model.PillDetailConfigImpl

class MobileHttpRequestsPillDetailViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityRepository: EntityDAOImpl,
    timeStore: EntityTimeStore,
    moshi: Moshi
) : PillDetailViewModel(
    application,
    savedStateHandle,
    accountProvider,
    quabedorService,
    entityRepository,
    widgetTemplateLoader,
    moshi,
    timeStore
) {

    override fun getTimeWindow(): ProductFeatures = ProductFeatures.MOBILE

    private var filterKey: String = ""
    private var filterValue: String = ""
    /**
     * A missing sort-by argument gives an empty pill key instead of failing.
     */
    private val pillKey: String =
        savedStateHandle.get<String>(HttpRequestsPillRoute.INSTANCE.sortByArg) ?: ""


    override fun toEntityModel(entity: SummaryMetricEntity): DetailScreenConfig {
        return PillDetailConfigImpl(moshi, entity.guid, pillKey)
    }

    override fun getDefaultFilter(): String = filterKey

    override fun getDefaultTitle(): String = filterValue

    override fun readEntityGuid(savedStateHandle: SavedStateHandle): String {
        val filter = (savedStateHandle.get(HttpRequestsPillRoute.INSTANCE.keyArg) as String?)
            ?: throw IllegalStateException("Required value was null.")
        // The part after "=" loses its spaces and single quotes, the part before it its spaces and backticks.
        val tokens = filter.split("=")
        // Backslashes in the last piece are doubled, so `host` = 'a\b' gives filterKey a\\b and
        // filterValue host. With several "=", pieces between the first and last are dropped. With
        // none, both fields come from the whole string.
        filterKey = tokens.lastOrNull()?.trim(' ', '\'')?.replace("\\", "\\\\") ?: ""
        filterValue = tokens.firstOrNull()?.trim(' ', '`') ?: ""
        // The unsplit argument is returned, and only the two fields hold the parsed pieces.
        return filter
    }

    override fun readGuidArg(savedStateHandle: SavedStateHandle): String =
        savedStateHandle.get(HttpRequestsPillRoute.INSTANCE.guidArg) as String?
            ?: throw IllegalStateException("Required value was null.")
}
