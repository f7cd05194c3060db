/*
 * Fills in the pill-chart-trace base view model with the entity GUID from the saved-state key
 * "guid_arg" and with the BROWSER product feature as its filter. It also supplies a
 * BrowserPageViewsConfig, whose flag is taken from the entity's agentInstallType tag. The callable
 * classes in this package for select tab, select sort key, set group by and load group by data
 * each pass one call to an instance of this class.
 */
package com.newrelic.feature.browser.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.features.ProductFeatures
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.BrowserPageViewsConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceBaseViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader
import scope.TagUtils.findTagValue

class BrowserEntityPageViewsViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDao: EntityDAOImpl,
    timeStore: EntityTimeStore,
    moshi: Moshi
) : EntityPillChartTraceBaseViewModel(
    application,
    savedStateHandle,
    accountProvider,
    quabedorService,
    entityDao,
    widgetTemplateLoader,
    moshi,
    timeStore
) {
    val productFeature = ProductFeatures.BROWSER

    override fun resolveEntityGuid(savedStateHandle: SavedStateHandle): String {
        // checkNotNull throws IllegalStateException when the key is missing from the saved state.
        return checkNotNull(savedStateHandle.get<String>("guid_arg"))
    }

    override fun createFilter(): ProductFeatures {
        return productFeature
    }

    override fun createConfig(entity: SummaryMetricEntity): EntityPillChartTraceConfig {
        // Null tags or an absent tag yield null, so isProSpa is false. A tag value of "PRO_SPA"
        // gives true, and any other value gives false.
        val agentInstallType =
            entity.tags?.let { findTagValue("agentInstallType", it) }
        val isProSpa = agentInstallType == "PRO_SPA"
        return BrowserPageViewsConfig(moshi, entity.guid, isProSpa)
    }
}
