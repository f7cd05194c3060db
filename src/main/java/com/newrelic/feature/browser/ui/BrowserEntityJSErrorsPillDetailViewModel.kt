/*
 * Configures the pill detail view model for browser JS errors. It reads its two identifiers from
 * saved state under the keys that JsErrorsPillRoute.jsErrors names, reports the browser product
 * feature, and maps summary entities to a browser JS error detail config. All other dependencies
 * go to PillDetailViewModel in the order it expects.
 */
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
import app.errors.model.BrowserJsErrorDetailConfig
import browser.entitydetail.routes.JsErrorsPillRoute
import app.features.ProductFeatures
import entity.templates.WidgetTemplateLoader

class BrowserEntityJSErrorsPillDetailViewModel(
    timeWindow: WidgetTemplateLoader,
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
    /**
     * Returns the browser product feature, not a time value.
     */
    override fun getTimeWindow() = ProductFeatures.BROWSER

    /**
     * Reads the key named by keyArgName. A missing value throws IllegalStateException.
     */
    override fun readEntityGuid(state: SavedStateHandle): String =
        checkNotNull(state.get<String>(JsErrorsPillRoute.jsErrors.keyArgName))

    /**
     * Reads the key named by guidArgName. A missing value throws IllegalStateException the same
     * way.
     */
    override fun readGuidArg(state: SavedStateHandle): String =
        checkNotNull(state.get<String>(JsErrorsPillRoute.jsErrors.guidArgName))

    /**
     * Only the entity's guid is used; the config is built from it and the moshi instance.
     */
    override fun toEntityModel(entity: Entity.SummaryMetricEntity): DetailScreenConfig =
        BrowserJsErrorDetailConfig(moshi, entity.guid)
}
