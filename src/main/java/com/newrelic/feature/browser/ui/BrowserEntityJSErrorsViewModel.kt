/*
 * Fills in the hooks of a pill-chart-trace base view model. The entity GUID comes from the
 * saved-state key "guid_arg". The filter hook returns the BROWSER product feature. The chart
 * config is a BrowserJsErrorsConfig built from the entity's GUID. The constructor only passes its
 * dependencies to the base, in the order the base's parameter list expects.
 */
package com.newrelic.feature.browser.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.features.ProductFeatures
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.BrowserJsErrorsConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceBaseViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader

class BrowserEntityJSErrorsViewModel(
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
        // checkNotNull throws IllegalStateException when "guid_arg" is missing, so navigation to
        // this screen must always put it in the saved state.
        return checkNotNull(savedStateHandle.get<String>("guid_arg"))
    }

    override fun createFilter(): ProductFeatures {
        return productFeature
    }

    /**
     * Only the GUID is used here; no tags are read, so unlike the page views config there is no
     * PRO_SPA flag.
     */
    override fun createConfig(entity: SummaryMetricEntity): EntityPillChartTraceConfig =
        BrowserJsErrorsConfig(
            moshi,
            entity.guid
        )
}
