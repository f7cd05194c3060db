/*
 * Screen state for the APM external-services pill detail view. It subclasses PillDetailViewModel
 * and supplies only the parts that differ for this screen. The base class receives every injected
 * service and calls back into these overrides for the product feature, the default title and
 * subtitle, the two saved-state arguments, and the config built from a loaded entity.
 */
package com.newrelic.feature.apm.entitydetail.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.entitydetail.PillExternalServicesDetail
import app.errors.model.DetailScreenConfig
import app.errors.model.PillDetailConfigImpl
import app.features.ProductFeatures
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.ApmExternalServicesConfig
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader

class ApmEntityExternalServicesPillDetailViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedState: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDAO: EntityDAOImpl,
    timeStore: EntityTimeStore,
    moshi: Moshi
) : PillDetailViewModel(application, savedState, accountProvider, quabedorService, entityDAO, widgetTemplateLoader, moshi, timeStore) {


    private val pillType = ProductFeatures.APM

    override fun getTimeWindow(): ProductFeatures {
        return pillType
    }

    /**
     * The title is the key of the external host group-by in the shared ApmExternalServicesConfig,
     * not a value read from saved state.
     */
    override fun getDefaultTitle(): String {
        return ApmExternalServicesConfig.externalHostGroupBy.keySet.key
    }

    /**
     * Prefixes the current filter with AND and doubles each backslash, so the filter host = 'a\b'
     * becomes AND host = 'a\\b'.
     */
    override fun getDefaultSubTitle(): String {
        return getCurrentFilter().let {
            "AND ${it.replace("\\", "\\\\")}"
        } ?: ""
    }

    /**
     * checkNotNull throws IllegalStateException when the navigation argument is missing, so the
     * screen cannot start without it.
     */
    override fun readEntityGuid(savedState: SavedStateHandle): String {
        val data = checkNotNull(savedState.get<String>(PillExternalServicesDetail.EXTERNAL_SERVICES.keyArg))
        // The parsed value is computed but not used; the raw argument is returned.
        data.split("=").firstOrNull()?.replace(' ', '\'')?.replace("\\", "\\\\")
        return data
    }
    override fun readGuidArg(savedState: SavedStateHandle): String =
        checkNotNull(savedState.get<String>(PillExternalServicesDetail.EXTERNAL_SERVICES.guidArg))

    /**
     * moshi here is the base class's property, because the constructor parameter of that name is
     * not kept as a field.
     */
    override fun toEntityModel(entity: SummaryMetricEntity): DetailScreenConfig {
        return PillDetailConfigImpl(moshi, entity.guid, 0)
    }
}
