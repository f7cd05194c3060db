/*
 * Provides the view model for a database slow-query trace detail screen. It reads the guid, trace
 * id and filter arguments saved by navigation into an ApmDbSlowQueryTraceConfig. It builds a share
 * intent whose parameters ShareIntentLambda reads back from this model's config and guid.
 */
package com.newrelic.feature.apm.error.detail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.dao.EntityTraceDao
import com.newrelic.domain.entity.ui.config.tracedetail.ApmDbSlowQueryTraceConfig
import com.newrelic.feature.explorer.entitydetail.errordetail.EntityErrorTraceDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import app.ui.model.UiModel
import android.content.Intent

class ApmSlowQueryTraceDetailViewModel(
    application: Application,
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val entityDao: EntityTraceDao,
    private val shareLinkProvider: ShareLinkProvider,
    timeStore: EntityTimeStore
) : EntityErrorTraceDetailViewModel(application, handle) {

    /**
     * The keys trace_id and filters match the navigation argument names. Either may be absent,
     * which leaves entityId or filterSetCondition null.
     */
    override fun createConfig(handle: SavedStateHandle): UiModel =
        ApmDbSlowQueryTraceConfig(
            entityGuid = createEntityGuid(handle),
            entityId = handle.get<String>("trace_id"),
            filterSetCondition = handle.get("filters"),
            accountProvider = accountProvider,
            entityDao = entityDao
        )

    /**
     * A missing guid_arg does not throw; the fallback value is used instead.
     */
    override fun createEntityGuid(handle: SavedStateHandle) = handle.get<String>("guid_arg") ?: ""

    /**
     * The share intent for this trace, its parameters set by [ShareIntentLambda].
     */
    suspend fun getShareIntent(): Intent? = shareLinkProvider.buildShareIntent(ShareIntentLambda(this))
}
