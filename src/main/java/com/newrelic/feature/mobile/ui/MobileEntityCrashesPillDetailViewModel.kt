/*
 * Adapts the shared pill detail view model to mobile crashes by supplying the time window feature,
 * the request config and the way navigation arguments are read. readEntityGuid parses the key
 * argument into a filter and a title, kept in fields that the default getters return. Both fields
 * start empty, and only that method changes them.
 */
package com.newrelic.feature.mobile.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.features.ProductFeatures
import app.errors.model.DetailScreenConfig
import app.errors.model.PillDetailRequest
import app.routes.CrashesPillRoute
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader

class MobileEntityCrashesPillDetailViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDAO: EntityDAOImpl,
    timePickerProvider: EntityTimeStore,
    moshi: Moshi
) : PillDetailViewModel(
    application,
    savedStateHandle,
    accountProvider,
    quabedorService,
    entityDAO,
    widgetTemplateLoader,
    moshi,
    timePickerProvider
) {

    override fun getTimeWindow() = ProductFeatures.MOBILE

    private var defaultTitle = ""
    private var defaultFilter = ""

    override fun getDefaultTitle(): String = defaultTitle

    override fun getDefaultFilter() = defaultFilter

    override fun toEntityModel(entiy: Entity.SummaryMetricEntity): DetailScreenConfig {
        return PillDetailRequest(moshi, entiy.guid, 0)
    }

    override fun readEntityGuid(savedStateHandle: SavedStateHandle): String {
        val args = checkNotNull(savedStateHandle.get<String>(CrashesPillRoute.INSTANCE.keyArg))
        val key = args.split("=")
        // Text before the first '=' becomes the filter, with spaces turned into single quotes and
        // each backslash doubled; text after the last '=' becomes the title, with spaces turned
        // into backticks. For "a b=c d" the filter is "a'b" and the title is "c`d". Without an
        // '=', both come from the whole string. The unsplit argument is still returned as the
        // guid, and checkNotNull throws IllegalStateException if the argument is absent.
        defaultFilter = key.firstOrNull()?.replace(' ', '\'')?.replace("\\", "\\\\").orEmpty()
        defaultTitle = key.lastOrNull()?.replace(' ', '`').orEmpty()
        return args
    }

    override fun readGuidArg(savedStateHandle: SavedStateHandle): String {
        return checkNotNull(savedStateHandle.get<String>(CrashesPillRoute.INSTANCE.guidArg))
    }
}
