/*
 * Runs the APM errors page of pills, charts and traces, and keeps a showExpectedErrors flag that
 * controls both the queries and the chart template. createConfig copies the flag into each new
 * ApmErrorsConfig. getTitle reads the flag every time it is called to pick a template. The
 * expected-errors switch changes the flag and then calls applyShowExpectedErrors, so an existing
 * config matches it without being rebuilt.
 */
package com.newrelic.feature.apm.entitydetail.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.entitydetail.ErrorsEntityDetail
import app.features.ProductFeatures
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.data.entity.query.ApmErrorPillListQuery
import com.newrelic.data.entity.query.ApmErrorTracesListQuery
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.ApmErrorsConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceBaseViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader

/**
 * The ApmEntityErrorsViewModel contains the state used for managing the APM errors page,
 * including whether expected errors are shown.
 */
class ApmEntityErrorsViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    handle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDao: EntityDAOImpl,
    timePickerProvider: EntityTimeStore,
    moshi: Moshi,
) : EntityPillChartTraceBaseViewModel(
    application, handle, accountProvider,
    quabedorService, entityDao, widgetTemplateLoader,
    moshi, timePickerProvider
) {

    override fun createFilter(): ProductFeatures = ProductFeatures.APM

    override fun getTitle(): String {
        // A null config gives an empty string, and a config that is not ApmErrorsConfig gives its
        // templateName.
        return when (val currentConfig: EntityPillChartTraceConfig? = config) {
            is ApmErrorsConfig -> {
                // For example, with the flag false an ApmErrorsConfig returns
                // hideExpectedChartsTemplate.
                if (showExpectedErrors) currentConfig.chartsTemplate else currentConfig.hideExpectedChartsTemplate
            }

            else -> {
                currentConfig?.templateName ?: ""
            }
        }
    }

    override fun resolveEntityGuid(handle: SavedStateHandle): String {
        // Throws IllegalStateException when the ErrorsEntityDetail.ERRORS guid argument is
        // missing.
        return checkNotNull(handle.get<String>(ErrorsEntityDetail.ERRORS.guidArg))
    }

    override fun createConfig(entity: SummaryMetricEntity): EntityPillChartTraceConfig {
        return ApmErrorsConfig(
            moshi,
            entity.guid
        ).apply {
            // Copies the current flag into the new config's queries, so rebuilding the config
            // keeps what the user chose.
            applyShowExpectedErrors(this, showExpectedErrors)
        }
    }

    /**
     * Starts false, so expected errors stay hidden until the switch turns them on.
     */
    var showExpectedErrors: Boolean = false

    companion object {
        /**
         * Safe casts skip any query that is null or of another type, so each query is set on its
         * own.
         */
        @JvmStatic
        fun applyShowExpectedErrors(config: ApmErrorsConfig, showExpectedErrors: Boolean) {
            (config.pillListQuery as? ApmErrorPillListQuery)?.showExpectedErrors = showExpectedErrors
            (config.tracesQuery as? ApmErrorTracesListQuery)?.showExpectedErrors = showExpectedErrors
        }
    }
}
