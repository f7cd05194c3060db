/*
 * Error trace detail view model that reads the entity guid, trace id and filters from saved
 * navigation state and builds an ApmErrorTraceConfig from them. getShareIntent then turns that
 * config into a shareable link.
 */
package com.newrelic.feature.apm.error.detail

import android.app.Application
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.entity.dao.EntityTraceDao
import com.newrelic.domain.entity.ui.config.tracedetail.ApmErrorTraceConfig
import com.newrelic.feature.explorer.entitydetail.errordetail.EntityErrorTraceDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import app.ui.model.UiModel

internal class ApmErrorTraceDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val entityDao: EntityTraceDao,
    val shareLinkProvider: ShareLinkProvider,
    entityTimeStore: EntityTimeStore,
) : EntityErrorTraceDetailViewModel(
        application = application,
        savedStateHandle = savedStateHandle,
    ) {
    /**
     * A missing "guid_arg" gives an empty guid rather than null.
     */
    override fun createEntityGuid(savedStateHandle: SavedStateHandle) =
        savedStateHandle.get<String>("guid_arg") ?: ""

    /**
     * traceId and filters stay null when their saved-state keys are absent. The guid is read again
     * through createEntityGuid.
     */
    override fun createConfig(savedStateHandle: SavedStateHandle): UiModel =
        ApmErrorTraceConfig(
            entityGuid = createEntityGuid(savedStateHandle),
            traceId = savedStateHandle.get("trace_id"),
            filters = savedStateHandle.get("filters"),
            accountProvider = accountProvider,
            entityDao = entityDao,
        )

    suspend fun getShareIntent(): Intent? =
        shareLinkProvider.buildShareIntent {
            // only trace configs can be shared
            (config as? ApmErrorTraceConfig)?.let { config ->
                val data = mutableMapOf("entityGuid" to entityGuid)
                // When filters exist, they are parsed and summarized into one NRQL filter string
                // stored under "filterSetNrql".
                config.filters?.let { filters ->
                    data["filterSetNrql"] =
                        NrqlFilter.summarizeAndFilters(
                            filterSpecifications = NrqlFilter.parseFilters(filters),
                        )
                }
                // The trace id is added only when one was given, so the link may carry the guid
                // alone.
                config.traceId?.let { traceId ->
                    data["traceId"] = traceId
                }
                // The link chain runs from the core launcher with the current time range, to the
                // errors overview for this entity, then stacks the error-traces view carrying the
                // collected data.
                launcher(
                    id = "nr1-core.launcher",
                ).platformState(
                    timeRange = timeRange,
                ).main(
                    id = "errors.overview",
                    urlState = mapOf("entityGuid" to entityGuid),
                ).stackedNerdlet(
                    id = "errors.error-traces",
                    urlState = data,
                )
            }
        }
}
