/*
 * Configures PillDetailViewModel for mobile HTTP errors. readEntityGuid turns a saved "name=value"
 * key into a backtick-quoted filter clause, optionally narrowed by errorType based on sortByKey.
 * It also stores the name in filterValue, which getDefaultTitle returns, so the title stays empty
 * until readEntityGuid has run.
 */
package com.newrelic.feature.mobile.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.errors.model.DetailScreenConfig
import app.errors.model.PillDetailRequest
import app.features.ProductFeatures
import app.routes.CrashesPillRoute
import app.routes.HttpErrorsPillRoute
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.MobileHttpErrorsConfig
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader

class MobileEntityHttpErrorsPillDetailViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    handle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDao: EntityDAOImpl,
    entityTimeStore: EntityTimeStore,
    moshi: Moshi
) : PillDetailViewModel(
    application,
    handle,
    accountProvider,
    quabedorService,
    entityDao,
    widgetTemplateLoader,
    moshi,
    entityTimeStore,
) {
    var filterValue: String = ""
    val metricType: ProductFeatures = ProductFeatures.MOBILE

    override fun readGuidArg(handle: SavedStateHandle): String =
        checkNotNull(handle.get(HttpErrorsPillRoute.INSTANCE.guidArg))

    override fun toEntityModel(entity: SummaryMetricEntity): DetailScreenConfig =
        PillDetailRequest(moshi, entity.guid, 2)

    override fun getTimeWindow(): ProductFeatures = metricType

    /**
     * Example: the key "appName = 'x'" splits into "appName " and " 'x'", which yields "`appName`
     * = 'x'". Backslashes are escaped before quotes, so the inserted escapes are not doubled. A
     * key without '=' uses the whole string as both name and value.
     */
    override fun readEntityGuid(handle: SavedStateHandle): String {
        var guid: String = checkNotNull(handle.get(CrashesPillRoute.INSTANCE.keyArg))
        val items = guid.split("=", limit = 2)
        val escapedValue = items.lastOrNull()?.
        trim(' ', '\'')?.
        replace("\\", "\\\\")?.
        replace("'", "\\'") ?: ""
        filterValue = items.firstOrNull()?.trim(' ', '`') ?: ""
        guid = "`${filterValue.replace("`", "")}` = '$escapedValue'"

        // Only "http_errors" and "http_network_failures" append an errorType condition; any other
        // sort key leaves the clause as it is.
        when(sortByKey){
            "http_errors" -> guid += " AND errorType = 'HTTPError'"
            "http_network_failures" -> guid += " AND errorType = 'NetworkFailure'"
        }
        return guid
    }

    override fun getDefaultTitle(): String = filterValue

    /**
     * Prefixes the current filter with "AND ", or returns an empty string when getCurrentFilter
     * gives null.
     */
    override fun getDefaultSubTitle(): String = getCurrentFilter()?.let { "AND $it" } ?: ""

    override fun getEntityName(): String =
        super.getEntityName().replace("{SORT_BY_KEY}", sortByKey)

    /**
     * Read once, on first use, from the route's sortByArg. When that is absent it falls back to
     * the first SORT_OPTIONS key, and first() throws if SORT_OPTIONS is empty.
     */
    val sortByKey by lazy {
        handle.get<String>(HttpErrorsPillRoute.INSTANCE.sortByArg)
            ?: MobileHttpErrorsConfig.SORT_OPTIONS.first().key
    }
}
