/*
 * Specializes the shared pill detail screen model for browser AJAX requests. The base class
 * receives all injected services, and these overrides supply the product feature, the escaped
 * filter text, a detail config built from an entity's guid, and the two arguments read from saved
 * navigation state.
 */
package com.newrelic.feature.browser.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import browser.entitydetail.routes.AjaxRequestsPillRoute
import app.errors.model.DetailScreenConfig
import app.errors.model.PillDetailConfigImpl
import app.features.ProductFeatures
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader

class BrowserEntityAjaxRequestsPillDetailViewModel(
    templateLoader: WidgetTemplateLoader,
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabeDorService: QuabedorServiceV2,
    entityDAO: EntityDAOImpl,
    timeStore: EntityTimeStore,
    moshi: Moshi,
) : PillDetailViewModel(
    application,
    savedStateHandle,
    accountProvider,
    quabeDorService,
    entityDAO,
    templateLoader,
    moshi,
    timeStore
) {

    override fun getTimeWindow(): ProductFeatures = pillType
    /**
     * Doubles every backslash in the current filter, so a\b becomes a\\b.
     */
    override fun getDefaultFilter(): String = getCurrentFilter().replace("\\", "\\\\") ?: ""

    override fun toEntityModel(entity: SummaryMetricEntity): DetailScreenConfig {
        return PillDetailConfigImpl(moshi, entity.guid, 1)
    }

    override fun readEntityGuid(handle: SavedStateHandle): String {
        // Takes the text after the last "=" in the key argument, turns spaces into single quotes
        // and doubles backslashes, so "k=a b" gives "a'b". A missing argument makes checkNotNull
        // throw IllegalStateException.
        return checkNotNull(handle.get<CharSequence>(AjaxRequestsPillRoute.ajaxRequests.keyArgName)).split("=")
            .lastOrNull()?.replace(' ', '\'')
            ?.replace("\\", "\\\\") ?: ""
    }

    /**
     * Throws IllegalStateException when the guid argument is absent.
     */
    override fun readGuidArg(handle: SavedStateHandle): String =
        checkNotNull(handle.get<String>(AjaxRequestsPillRoute.ajaxRequests.guidArgName))

    val pillType = ProductFeatures.BROWSER
}
