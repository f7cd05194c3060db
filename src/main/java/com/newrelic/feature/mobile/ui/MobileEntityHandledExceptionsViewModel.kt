/*
 * Specializes EntityPillChartTraceBaseViewModel for mobile handled exceptions. Every constructor
 * argument goes straight to the base class. The three overrides supply the entity guid read from
 * saved state, a MobileHandledExceptionsConfig built from the loaded entity's guid, and the MOBILE
 * product feature as the filter.
 */
package com.newrelic.feature.mobile.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.features.ProductFeatures
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.MobileHandledExceptionsConfig
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceBaseViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader

class MobileEntityHandledExceptionsViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    handle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDao: EntityDAOImpl,
    entityTimeStore: EntityTimeStore,
    moshi: Moshi
) : EntityPillChartTraceBaseViewModel(
    application,
    handle,
    accountProvider,
    quabedorService,
    entityDao,
    widgetTemplateLoader,
    moshi,
    entityTimeStore,
) {
    val metricType = ProductFeatures.MOBILE

    /**
     * Throws IllegalStateException when saved state has no "guid_arg" entry, so the view model
     * cannot proceed without a guid.
     */
    override fun resolveEntityGuid(handle: SavedStateHandle): String =
        checkNotNull(handle.get<String>("guid_arg"))

    override fun createConfig(entity: SummaryMetricEntity): EntityPillChartTraceConfig =
        MobileHandledExceptionsConfig(moshi, entity.guid)

    /**
     * Always returns metricType, which is fixed at MOBILE.
     */
    override fun createFilter(): ProductFeatures = metricType
}
