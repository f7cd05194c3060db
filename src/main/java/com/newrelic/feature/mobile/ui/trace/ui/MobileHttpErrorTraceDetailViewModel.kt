/*
 * View model for the mobile HTTP error trace detail screen, built on the base error trace detail
 * view model. It reads the entity GUID, the trace id and a filter argument from saved navigation
 * state, and builds a MobileHttpErrorTraceConfig from the GUID, the trace id, the account provider
 * and the trace DAO.
 */
package com.newrelic.feature.mobile.ui.trace.ui

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.dao.EntityTraceDao
import com.newrelic.domain.entity.ui.config.tracedetail.MobileHttpErrorTraceConfig
import com.newrelic.feature.explorer.entitydetail.errordetail.EntityErrorTraceDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import app.ui.model.UiModel

class MobileHttpErrorTraceDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val accountProvider: AccountProvider,
    val entityDao: EntityTraceDao,
    val shareLinkProvider: ShareLinkProvider,
    timeStore: EntityTimeStore
) : EntityErrorTraceDetailViewModel(application, savedStateHandle) {
    /**
     * A missing guid_arg gives an empty string, not null.
     */
    override fun createEntityGuid(savedStateHandle: SavedStateHandle): String = savedStateHandle.get<String>("guid_arg") ?: ""

    override fun createConfig(savedStateHandle: SavedStateHandle): UiModel {
        val entityGuid = createEntityGuid(savedStateHandle)
        // A missing trace_id_arg becomes an empty string, so the config never receives a null
        // trace id.
        val errorTraceId = savedStateHandle.get<String>("trace_id_arg") ?: ""
        // The filter may be null. Uri.decode runs only when it is non-empty.
        val filter = savedStateHandle.get<String>("filters_arg")
        // The decoded filter is not passed on to the config.
        if (!filter.isNullOrEmpty()) Uri.decode(filter)

        return MobileHttpErrorTraceConfig(
            entityGuid,
            errorTraceId,
            accountProvider,
            entityDao
        )
    }
}
