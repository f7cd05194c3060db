/*
 * Sets up the shared pill detail view model for APM errors. It reads two required navigation
 * arguments from saved state under the PillErrorsDetail.ERRORS keys. It builds the detail
 * configuration from the loaded entity. The base class decides when each of these overrides is
 * called.
 */
package com.newrelic.feature.apm.entitydetail.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.entitydetail.PillErrorsDetail
import app.errors.model.DetailScreenConfig
import app.errors.model.ApmErrorDetailConfig
import app.features.ProductFeatures
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader

/**
 * The ApmEntityErrorsPillDetailViewModel contains the state used for managing the APM errors pill detail page.
 */
class ApmEntityErrorsPillDetailViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    handle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDao: EntityDAOImpl,
    timePickerProvider: EntityTimeStore,
    moshi: Moshi,
) : PillDetailViewModel(
    application, handle, accountProvider,
    quabedorService, entityDao, widgetTemplateLoader,
    moshi, timePickerProvider
) {
    /**
     * Gives the base class the APM product feature.
     */
    override fun getTimeWindow(): ProductFeatures = ProductFeatures.APM

    override fun readGuidArg(handle: SavedStateHandle): String {
        // Throws IllegalStateException when the guidArg entry is absent.
        return checkNotNull(handle.get<String>(PillErrorsDetail.ERRORS.guidArg))
    }

    override fun readEntityGuid(handle: SavedStateHandle): String {
        // Reads the keyArg entry, not guidArg, and also throws IllegalStateException when it is
        // absent.
        return checkNotNull(handle.get<String>(PillErrorsDetail.ERRORS.keyArg))
    }

    override fun toEntityModel(entity: SummaryMetricEntity): DetailScreenConfig {
        // Built from the loaded entity's guid and the inherited moshi instance; the guid read from
        // the arguments is not used here.
        return ApmErrorDetailConfig(moshi, entity.guid)
    }
}
