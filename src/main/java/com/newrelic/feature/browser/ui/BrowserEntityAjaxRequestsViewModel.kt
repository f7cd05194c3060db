/*
 * Adapts the shared pill chart trace screen model to browser AJAX requests. The base class gets
 * all injected services, and these overrides supply the browser product feature, the entity guid
 * from saved state and a BrowserAjaxConfig for the loaded entity.
 */
package com.newrelic.feature.browser.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.features.ProductFeatures
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.BrowserAjaxConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceBaseViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader

class BrowserEntityAjaxRequestsViewModel(
    templateLoader: WidgetTemplateLoader,
    application: Application,
    handle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDAO: EntityDAOImpl,
    timeStore: EntityTimeStore,
    moshi: Moshi
) : EntityPillChartTraceBaseViewModel(
    application,
    handle,
    accountProvider,
    quabedorService,
    entityDAO,
    templateLoader,
    moshi,
    timeStore,
) {
    val pillType = ProductFeatures.BROWSER

    override fun createFilter(): ProductFeatures = pillType
    /**
     * Reads the guid under the literal key "guid_arg", and checkNotNull throws
     * IllegalStateException if it is missing.
     */
    override fun resolveEntityGuid(handle: SavedStateHandle): String =
        checkNotNull(handle.get<String>("guid_arg"))

    /**
     * Builds the chart and trace config from the entity's guid, using the inherited Moshi
     * instance.
     */
    override fun createConfig(entity: SummaryMetricEntity): EntityPillChartTraceConfig {
        return BrowserAjaxConfig(moshi, entity.guid)
    }
}
