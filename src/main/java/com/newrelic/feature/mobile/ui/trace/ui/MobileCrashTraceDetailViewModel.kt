/*
 * Backs the mobile crash trace detail screen. The base view model asks it for an entity guid and a
 * config, which it builds from the navigation arguments in SavedStateHandle. It also builds a
 * share intent whose parameters come from ShareIntentParamsLambda, which reads this view model's
 * state.
 */
package com.newrelic.feature.mobile.ui.trace.ui

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.ui.model.UiModel
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.dao.EntityTraceDao
import com.newrelic.domain.entity.ui.config.tracedetail.MobileCrashTraceConfig
import com.newrelic.feature.explorer.entitydetail.errordetail.EntityErrorTraceDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore

class MobileCrashTraceDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val entityDao: EntityTraceDao,
    private val shareLinkProvider: ShareLinkProvider,
    timeStore: EntityTimeStore,
) :
    EntityErrorTraceDetailViewModel(application, savedStateHandle) {
    /**
     * The filters argument becomes null when it is absent or empty; otherwise it is URI-decoded,
     * so "a%3Db" becomes "a=b".
     */
    override fun createConfig(savedStateHandle: SavedStateHandle): UiModel {
        val guid = createEntityGuid(savedStateHandle)
        GuidUtil.getComponentIdFromGuid(createEntityGuid(savedStateHandle))
        return MobileCrashTraceConfig(
            guid,
            savedStateHandle
                .get<String>("filters_arg")
                ?.let { rawFilters -> if (rawFilters.isEmpty()) null else Uri.decode(rawFilters) },
            accountProvider,
            entityDao,
        )
    }

    /**
     * A missing guid argument yields "" rather than null.
     */
    override fun createEntityGuid(savedStateHandle: SavedStateHandle): String {
        return savedStateHandle.get<String>("guid_arg").orEmpty()
    }

    /**
     * Passes this view model, so the lambda reads its config, entityGuid and repository at the
     * time the link is built.
     */
    suspend fun getShareIntent() = shareLinkProvider.buildShareIntent(ShareIntentParamsLambda(this))
}
