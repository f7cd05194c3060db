/*
 * Drives the APM external-services list with its chart and trace pills by extending
 * EntityPillChartTraceBaseViewModel. The base class receives every injected service and relies on
 * these overrides for the APM product feature, the entity GUID from saved state, an
 * ApmExternalServicesConfig built for each entity, and a title whose sort placeholder is filled
 * in.
 */
package com.newrelic.feature.apm.entitydetail.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.entitydetail.ExternalServicesEntityDetail
import app.features.ProductFeatures
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.ApmExternalServicesConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceBaseViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader

class ApmEntityExternalServicesViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedState: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDAO: EntityDAOImpl,
    timeStore: EntityTimeStore,
    moshi: Moshi
) : EntityPillChartTraceBaseViewModel(
    application, savedState, accountProvider, quabedorService, entityDAO, widgetTemplateLoader, moshi, timeStore
) {

    private val pillType = ProductFeatures.APM


    override fun createFilter(): ProductFeatures {
        return pillType
    }

    /**
     * Throws IllegalStateException if the guid argument was not passed.
     */
    override fun resolveEntityGuid(savedState: SavedStateHandle): String {
        return checkNotNull(savedState.get<String>(ExternalServicesEntityDetail.EXTERNAL_SERVICES.guidArg))
    }

    override fun createConfig(entity: SummaryMetricEntity): EntityPillChartTraceConfig {
        return ApmExternalServicesConfig(moshi, entity.guid)
    }

    /**
     * Fills {SORT_BY_KEY} in the base title with the selected sort key. For example, Top by
     * {SORT_BY_KEY} with the key duration gives Top by duration, and with no sort model the
     * placeholder becomes empty.
     */
    override fun getTitle(): String {
        return super.getTitle().replace("{SORT_BY_KEY}", this.sortByModel?.key ?: "")
    }
}
