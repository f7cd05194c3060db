/*
 * Adapts the shared pill-detail view model to a single APM transaction. readEntityGuid reads the
 * transactions argument from saved state, keeps the text before its first "=", and doubles each
 * backslash in it. It saves that text in path before building the path filter clause.
 * getDefaultFilter reads path, so it returns an empty string until readEntityGuid has run.
 */
package com.newrelic.feature.apm.entitydetail.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.entitydetail.PillTransactionsDetail
import app.errors.model.DetailScreenConfig
import app.errors.model.MetricDataSource
import app.features.ProductFeatures
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader

class ApmEntityTransactionsPillDetailViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDAOImpl: EntityDAOImpl,
    entityTimeStore: EntityTimeStore,
    moshi: Moshi
) : PillDetailViewModel(
    application,
    savedStateHandle,
    accountProvider,
    quabedorService,
    entityDAOImpl,
    widgetTemplateLoader,
    moshi,
    entityTimeStore
) {
    /**
     * Null until readEntityGuid stores the escaped transaction path.
     */
    var path: String? = null

    override fun toEntityModel(entity: SummaryMetricEntity): DetailScreenConfig =
        MetricDataSource(moshi, entity.guid, 1)

    override fun getTimeWindow(): ProductFeatures = ProductFeatures.APM

    override fun getDefaultFilter(): String = path?.replace("\\", "\\\\").orEmpty()

    // Stores the escaped transaction path and returns it as a filter clause.
    override fun readEntityGuid(handle: SavedStateHandle): String {
        // checkNotNull throws IllegalStateException when the transactions argument is missing.
        val transactionsFlat = checkNotNull(handle.get<String>(PillTransactionsDetail.TRANSACTIONS.keyArg))
        // For "a\b=x" this gives "a\b"; text without "=" is kept whole.
        val firstTransactionPair =
            transactionsFlat.split("=").firstOrNull()
        // Doubling backslashes turns "a\b" into "a\\b" inside the quoted clause.
        this.path = firstTransactionPair?.replace("\\", "\\\\").orEmpty()
        return "path = '${this.path}'"
    }

    /**
     * Throws IllegalStateException when the guid argument is missing.
     */
    override fun readGuidArg(savedStateHandle: SavedStateHandle): String =
        checkNotNull(savedStateHandle.get<String>(PillTransactionsDetail.TRANSACTIONS.guidArg))
}
