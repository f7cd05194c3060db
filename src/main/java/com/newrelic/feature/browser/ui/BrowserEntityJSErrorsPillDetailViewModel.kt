package com.newrelic.feature.browser.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import app.errors.model.DetailScreenConfig
import entityconfig.JsErrorsConfig
import navigation.KeyRoutes
import app.features.ProductFeatures
import timewindow.TimeWindow

/**
 * Pill detail view model for browser JS errors.
 */
class BrowserEntityJSErrorsPillDetailViewModel(
    timeWindow: TimeWindow,
    application: Application,
    state: androidx.lifecycle.SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDao: EntityDAOImpl,
    entityTimeStore: EntityTimeStore,
    moshi: Moshi
) : PillDetailViewModel(
    application, state, accountProvider, quabedorService, entityDao, timeWindow, moshi, entityTimeStore
) {
    override fun getEntityType() = ProductFeatures.BROWSER

    /**
     * Both saved-state keys are required; checkNotNull throws IllegalStateException when a key is
     * absent.
     */
    override fun readEntityGuid(state: SavedStateHandle): String =
        checkNotNull(state.get<String>(KeyRoutes.jsErrors.keyArgName))

    /**
     * This reads guidArgName, while readEntityGuid reads keyArgName.
     */
    override fun resolveEntityGuid(state: SavedStateHandle): String =
        checkNotNull(state.get<String>(KeyRoutes.jsErrors.guidArgName))

    /**
     * The config is built from the receiver entity's guid.
     */
    override fun Entity.SummaryMetricEntity.toEntityModel(): DetailScreenConfig =
        JsErrorsConfig(moshi, guid)
}
