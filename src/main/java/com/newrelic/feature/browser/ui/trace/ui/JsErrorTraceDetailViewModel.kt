/*
 * Provides the state for the JavaScript error detail screen by overriding the base class's hooks
 * that build the entity guid and the config. Both hooks read navigation arguments from the
 * SavedStateHandle. A share intent is also built, and its URL state is taken from the config's
 * message filter.
 */
package com.newrelic.feature.browser.ui.trace.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.entity.dao.EntityTraceDao
import com.newrelic.domain.entity.ui.config.tracedetail.BrowserJSErrorTraceConfig
import com.newrelic.feature.explorer.entitydetail.errordetail.EntityErrorTraceDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ui.model.UiModel

@HiltViewModel
class JsErrorTraceDetailViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    entityTraceDao: EntityTraceDao,
    val shareLinkProvider: ShareLinkProvider,
    timeStore: EntityTimeStore,
) : EntityErrorTraceDetailViewModel(application, savedStateHandle) {
    private val accountProvider = accountProvider
    private val entityDao = entityTraceDao

    override fun createConfig(savedStateHandle: SavedStateHandle): UiModel {
        val entityGuid = createEntityGuid(savedStateHandle)
        // The trace id is read but not passed to the config
        savedStateHandle.get<String>("trace_id_arg")
        // Filters arrive URL-encoded. A missing or empty value becomes null, and anything else is
        // decoded, so "a%20b" becomes "a b".
        val filters = savedStateHandle.get<String>("filters_arg")
        return BrowserJSErrorTraceConfig(
            entityGuid,
            if (filters.isNullOrEmpty()) null else Uri.decode(filters),
            accountProvider,
            entityDao,
        )
    }

    override fun createEntityGuid(savedStateHandle: SavedStateHandle): String {
        // A missing guid gives an empty string, not null.
        return savedStateHandle.get<String>("guid_arg").orEmpty()
    }

    /**
     * If the config is not a BrowserJSErrorTraceConfig, the safe cast fails and the URL lambda
     * yields null.
     */
    suspend fun getShareIntent(): Intent? {
        return shareLinkProvider.buildShareIntent(
            buildUrl = {
                val cfg = this@JsErrorTraceDetailViewModel.config
                (cfg as? BrowserJSErrorTraceConfig)?.let { config ->
                    val params = mutableMapOf<String, Any?>(
                        "entityGuid" to this@JsErrorTraceDetailViewModel.entityGuid,
                    )

                    // The title is parsed as NRQL filters, and the first value of the first
                    // "message" filter becomes the selected item. If no filter matches, the key is
                    // stored as null. If the title is null, the key is left out.
                    config.title?.let { query ->
                        val message = NrqlFilter.parseFilters(query).firstOrNull { filter ->
                            filter.attribute?.key == "message"
                        }?.values?.firstOrNull()

                        params["selectedItem"] = message
                    }

                    // The URL combines the launcher id, the view model's current time range and
                    // the redirector id, with the params as its URL state.
                    launcher(
                        id = "nr1-core.launcher"
                    ).platformState(
                        timeRange = this@JsErrorTraceDetailViewModel.timeRange
                    ).main(
                        id = "browser-redirectors.browser-javascript-errors",
                        urlState = params
                    )
                }
            }
        )
    }
}
