/*
 * Sets up the shared pill-chart-trace screen for a mobile entity's HTTP requests. The constructor
 * passes every dependency on to EntityPillChartTraceBaseViewModel, giving the template loader as
 * its settings store and the time store as its time picker provider. The overrides supply what the
 * base class asks for: the MOBILE feature filter, a title with the sort key filled in, a
 * MobileHttpRequestsConfig for each entity, and the entity guid from the route arguments.
 */
package com.newrelic.feature.mobile.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.MobileHttpRequestsConfig
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceBaseViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.routes.HttpRequestsRoute
import entity.templates.WidgetTemplateLoader

class MobileEntityHttpRequestsViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityRepository: EntityDAOImpl,
    timeStore: EntityTimeStore,
    moshi: Moshi
) : EntityPillChartTraceBaseViewModel(
    application = application,
    savedStateHandle = savedStateHandle,
    accountProvider = accountProvider,
    quabedorService = quabedorService,
    entityDAO = entityRepository,
    settingsStore = widgetTemplateLoader,
    moshi = moshi,
    timePickerProvider = timeStore
) {

    override fun createFilter() = ProductFeatures.MOBILE

    override fun getTitle(): String {
        // Every "{SORT_BY_KEY}" in the base title becomes the selected sort key. With no
        // sortByModel it is removed, so "By {SORT_BY_KEY}" reads "By ".
        return super.getTitle().replace("{SORT_BY_KEY}", sortByModel?.key ?: "")
    }

    override fun createConfig(entity: SummaryMetricEntity): EntityPillChartTraceConfig {
        return MobileHttpRequestsConfig(moshi, entity.guid)
    }

    override fun resolveEntityGuid(savedStateHandle: SavedStateHandle): String {
        // A missing guid argument fails with IllegalStateException instead of giving an empty
        // guid.
        return savedStateHandle.get(HttpRequestsRoute.INSTANCE.guidArg) as String?
            ?: throw IllegalStateException("Required value was null.")
    }
}
