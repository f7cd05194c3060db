/*
 * Fills in a PillDetailViewModel with route arguments, default filter and title, and a detail
 * config for the BROWSER product feature. readEntityGuid is the only place that sets defaultFilter
 * and defaultTitle, so it must run before the default getters return anything but empty strings.
 * readGuidArg reads the separate guid route argument, and toEntityModel builds a
 * PillDetailConfigImpl whose flag comes from the agentInstallType tag.
 */
package com.newrelic.feature.browser.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.errors.model.DetailScreenConfig
import app.errors.model.PillDetailConfigImpl
import app.features.ProductFeatures
import browser.entitydetail.routes.PageViewsPillRoute
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader
import scope.TagUtils.findTagValue

class BrowserEntityPageViewsPillDetailViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDao: EntityDAOImpl,
    timeStore: EntityTimeStore,
    moshi: Moshi
) : PillDetailViewModel(
    application,
    savedStateHandle,
    accountProvider,
    quabedorService,
    entityDao,
    widgetTemplateLoader,
    moshi,
    timeStore
) {
    /**
     * Both stay null until readEntityGuid parses the route argument, and the getters turn null
     * into "".
     */
    private var defaultFilter: String? = null
    private var defaultTitle: String? = null

    val productFeature = ProductFeatures.BROWSER

    override fun readEntityGuid(savedStateHandle: SavedStateHandle): String {
        val guid = PageViewsPillRoute.pageViews.keyArgName
        // checkNotNull throws IllegalStateException if the route key is absent.
        val mergedGuid = checkNotNull(savedStateHandle.get<String>(guid))
        // The argument carries the filter and the title, separated by "="
        val arguments = mergedGuid.split("=")
        // Example: "a b=Page Title" splits into ["a b", "Page Title"], and the filter becomes
        // "a'b". If there is no "=", the single element feeds both the filter and the title.
        defaultFilter = arguments.firstOrNull()?.replace(' ', '\'')?.replace("\\", "\\\\") ?: ""
        // In the same example the title becomes "Page`Title", with spaces turned into backticks.
        defaultTitle = arguments.lastOrNull()?.replace(' ', '`')
        // The whole unsplit string is returned, not only its first part.
        return mergedGuid
    }

    override fun readGuidArg(savedStateHandle: SavedStateHandle): String {
        return checkNotNull(savedStateHandle.get<String>(PageViewsPillRoute.pageViews.guidArgName))
    }

    override fun getTimeWindow(): ProductFeatures {
        return productFeature
    }

    override fun getDefaultFilter(): String {
        return defaultFilter?.replace("\\", "\\\\") ?: ""
    }

    override fun getDefaultTitle(): String {
        return defaultTitle ?: ""
    }

    override fun toEntityModel(entity: SummaryMetricEntity): DetailScreenConfig {
        // Null tags or an absent tag give null, so the flag below is true only for the exact value
        // "PRO_SPA".
        val agentInstallType = entity.tags?.let { findTagValue("agentInstallType", it) }
        return PillDetailConfigImpl(
            moshi,
            entity.guid,
            agentInstallType == "PRO_SPA"
        )
    }
}
