/*
 * Adapts the shared pill detail view model to an APM entity's databases. It reads the guid and key
 * navigation arguments from saved state and supplies the base class with the feature value, the
 * title, the NRQL filter clause and the metric data source. The clause built here comes from
 * getCurrentFilter, which the base class provides.
 */
package com.newrelic.feature.apm.entitydetail.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import app.entitydetail.PillDatabasesDetail
import app.features.ProductFeatures
import app.errors.model.DetailScreenConfig
import app.errors.model.MetricDataSource
import entity.templates.WidgetTemplateLoader

class ApmEntityDatabasesPillDetailViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorServiceV2: QuabedorServiceV2,
    entityDAO: EntityDAOImpl,
    entityTimeStore: EntityTimeStore,
    moshi: Moshi,
) : PillDetailViewModel(
    application,
    savedStateHandle,
    accountProvider,
    quabedorServiceV2,
    entityDAO,
    widgetTemplateLoader,
    moshi,
    entityTimeStore,
) {

    override fun getTimeWindow(): ProductFeatures = ProductFeatures.APM

    /**
     * checkNotNull throws IllegalStateException when the guid argument is absent from saved state.
     */
    override fun readGuidArg(savedStateHandle: SavedStateHandle): String =
        checkNotNull(savedStateHandle.get<String>(PillDatabasesDetail.DATABASES.guidArg))

    /**
     * Keeps only the text before the first "=", trims spaces and single quotes from both ends,
     * then doubles backslashes. For example, the key "'Datastore\MySQL' = x" gives
     * "Datastore\\MySQL", and an empty key gives "". A missing key throws IllegalStateException.
     */
    override fun readEntityGuid(savedStateHandle: SavedStateHandle): String =
        checkNotNull(savedStateHandle.get<String>(PillDatabasesDetail.DATABASES.keyArg))
            .split("=")
            .firstOrNull()
            ?.trim(' ', '\'')
            ?.replace("\\", "\\\\")
            .orEmpty()

    /**
     * Doubles backslashes in the current filter and escapes its single quotes for NRQL, written for
     * the JSON template text the clause goes into. A null filter gives "AND metricTimesliceName =
     * ''".
     */
    override fun getDefaultSubTitle(): String =
        "AND metricTimesliceName = '${getCurrentFilter()?.replace("\\", "\\\\")?.replace("'", "\\\\'").orEmpty()}'"

    /**
     * The fixed title is the metric attribute that the subtitle clause filters on.
     */
    override fun getDefaultTitle(): String = "metricTimesliceName"

    /**
     * The data source is built from the entity's guid alone and ignores the rest of the summary
     * entity.
     */
    override fun toEntityModel(entity: Entity.SummaryMetricEntity): DetailScreenConfig =
        MetricDataSource(moshi, entity.guid, 0)
}
