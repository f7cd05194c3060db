/*
 * Adapts the pill chart trace base view model to APM databases. It reads the entity guid from
 * saved state, builds an ApmDatabasesConfig from it, puts the current sort key into the title, and
 * turns the group-by selection into a datastoreType filter clause. The sortByModel and groupBy
 * state it reads comes from the base class.
 */
package com.newrelic.feature.apm.entitydetail.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.ApmDatabasesConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceBaseViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import app.entitydetail.DatabasesEntityDetail
import app.features.ProductFeatures
import entity.templates.WidgetTemplateLoader

class ApmEntityDatabasesViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorServiceV2: QuabedorServiceV2,
    entityDAO: EntityDAOImpl,
    entityTimeStore: EntityTimeStore,
    moshi: Moshi,
) : EntityPillChartTraceBaseViewModel(
    application,
    savedStateHandle,
    accountProvider,
    quabedorServiceV2,
    entityDAO,
    widgetTemplateLoader,
    moshi,
    entityTimeStore
) {

    override fun createFilter(): ProductFeatures = ProductFeatures.APM

    /**
     * The raw string has no "$", so {SORT_BY_KEY} is literal text to replace. For example, "Top
     * {SORT_BY_KEY}" with a null sortByModel becomes "Top ".
     */
    override fun getTitle(): String =
        super.getTitle().replace("""{SORT_BY_KEY}""", sortByModel?.key.orEmpty())

    /**
     * Throws IllegalStateException when the guid argument is missing.
     */
    override fun resolveEntityGuid(savedStateHandle: SavedStateHandle): String =
        checkNotNull(savedStateHandle.get<String>(DatabasesEntityDetail.DATABASES.guidArg))

    override fun createConfig(entity: Entity.SummaryMetricEntity): EntityPillChartTraceConfig =
        ApmDatabasesConfig(moshi, entity.guid)

    /**
     * A null groupBy or key gives "", and "all" also gives "". Any other key, such as "MySQL",
     * gives "  AND datastoreType = 'MySQL'" with two leading spaces.
     */
    override fun getDefaultTitle(): String =
        groupBy?.keySet?.key?.let { filter ->
            val filterStr = when (filter) {
                "all" -> ""
                else -> """ AND datastoreType = '$filter'"""
            }
            // Adds one more leading space to any non-empty clause, so it stays apart from the text
            // it is appended to.
            if (filterStr.isNotEmpty()) " $filterStr" else ""
        }.orEmpty()
}
