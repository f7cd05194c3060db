/*
 * Fills in the mobile-crashes details of the pill chart trace base view model: which feature
 * selects the filter, where the entity guid comes from, and which chart config is built for an
 * entity. The base class supplies the rest and receives the same dependencies, in a different
 * argument order.
 */
package com.newrelic.feature.mobile.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.features.ProductFeatures
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.MobileCrashesConfig
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceBaseViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader

class MobileEntityCrashesViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDao: EntityDAOImpl,
    timePickerProvider: EntityTimeStore,
    moshi: Moshi,
) : EntityPillChartTraceBaseViewModel(
    application,
    savedStateHandle,
    accountProvider,
    quabedorService,
    entityDao,
    widgetTemplateLoader,
    moshi,
    timePickerProvider,
) {

    override fun createFilter() = ProductFeatures.MOBILE

    override fun resolveEntityGuid(savedStateHandle: SavedStateHandle): String {
        // Reads the same "guid_arg" key that the mobile entity detail route declares; checkNotNull
        // throws IllegalStateException if it is missing.
        return checkNotNull(savedStateHandle.get<String>("guid_arg"))
    }

    override fun createConfig(entity: Entity.SummaryMetricEntity): EntityPillChartTraceConfig {
        // The config is built from the shared moshi instance and the entity's guid alone.
        return MobileCrashesConfig(moshi, entity.guid)
    }
}
