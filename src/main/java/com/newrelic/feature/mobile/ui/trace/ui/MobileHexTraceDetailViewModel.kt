/*
 * View model for the hex trace detail screen, built on the base error trace detail view model. It
 * reads the entity GUID and filter argument from saved navigation state and builds a
 * MobileHexTraceConfig from them plus the account provider and trace DAO.
 */
package com.newrelic.feature.mobile.ui.trace.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.dao.EntityTraceDao
import com.newrelic.domain.entity.ui.config.tracedetail.MobileHexTraceConfig
import com.newrelic.feature.explorer.entitydetail.errordetail.EntityErrorTraceDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import app.ui.model.UiModel

class MobileHexTraceDetailViewModel(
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

    /**
     * The GUID is read through createEntityGuid, so it shares that empty-string fallback.
     * filters_arg is passed through raw and may be null.
     */
    override fun createConfig(savedStateHandle: SavedStateHandle): UiModel = MobileHexTraceConfig(
        createEntityGuid(savedStateHandle),
        savedStateHandle.get<String>("filters_arg"),
        accountProvider,
        entityDao
    )
}
