/*
 * Specializes the pill detail view model for a mobile handled-exceptions pill. It reads the guid
 * from the route arguments and takes a key argument of the form left=right, whose right side
 * becomes the screen title. The subtitle is the current filter prefixed with AND, and the entity
 * model is a PillDetailRequest for the summary entity's guid.
 */
package com.newrelic.feature.mobile.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.errors.model.DetailScreenConfig
import app.errors.model.PillDetailRequest
import app.routes.CrashesPillRoute
import app.routes.HandledExceptionsPillRoute
import entity.templates.WidgetTemplateLoader

class MobileEntityHandledExceptionsPillDetailViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    entityDao: EntityDAOImpl,
    timeStore: EntityTimeStore,
    moshi: Moshi,
) : PillDetailViewModel(
    application,
    savedStateHandle,
    accountProvider,
    quabedorService,
    entityDao,
    widgetTemplateLoader,
    moshi,
    timeStore,
) {
    /**
     * Stays empty until readEntityGuid has stored the part after the last equals sign.
     */
    private var filter = ""

    override fun getTimeWindow() = ProductFeatures.MOBILE

    override fun getDefaultTitle(): String = filter

    /**
     * A current filter of x yields the subtitle AND x, and a null filter yields an empty string.
     */
    override fun getDefaultSubTitle(): String = getCurrentFilter()
        ?.let { "AND $it" }
        .orEmpty()

    override fun toEntityModel(entity: Entity.SummaryMetricEntity): DetailScreenConfig {
        return PillDetailRequest(moshi, entity.guid, 1)
    }

    override fun readGuidArg(savedStateHandle: SavedStateHandle) =
        checkNotNull(savedStateHandle.get<String>(HandledExceptionsPillRoute.INSTANCE.guidArg))

    override fun readEntityGuid(
        savedStateHandle: SavedStateHandle,
    ): String {
        val entityGuid = checkNotNull(savedStateHandle.get<String>(CrashesPillRoute.INSTANCE.keyArg))
        val parts = entityGuid.split("=")

        // The quoted and escaped first part is computed but not used
        parts.firstOrNull()
            ?.replace(' ', '\'')
            ?.replace("\\", "\\\\")

        // Spaces become backticks, so the key a=b c gives the title b`c, and a key without an
        // equals sign uses the whole key. The full key, not just its left part, is returned as the
        // guid.
        filter = parts.lastOrNull()?.replace(' ', '`') ?: ""
        return entityGuid
    }
}
