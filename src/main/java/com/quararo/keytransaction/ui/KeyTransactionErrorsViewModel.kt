/*
 * View model for key transaction errors, built on the shared pill-chart trace base. It needs two
 * GUIDs from saved state: the key transaction GUID, read in the constructor, and the entity GUID,
 * read by resolveEntityGuid. Construction fails if either is missing. The chart config is keyed by
 * the entity GUID, the filter is always APM, and loadEntityBarData fills the top bar from the key
 * transaction entity.
 */
package com.quararo.keytransaction.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.KeyTransactionErrorsConfig
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceBaseViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.errors.model.AlertableEntityTopBarData
import navigation.KeyTransactionArgs
import entity.templates.WidgetTemplateLoader

public class KeyTransactionErrorsViewModel : EntityPillChartTraceBaseViewModel {
    val keyTransactionGuid: String?

    val timeRange: ProductFeatures

    public constructor(
        templateLoader: WidgetTemplateLoader,
        application: Application,
        handle: SavedStateHandle,
        accountProvider: AccountProvider,
        quabedorService: QuabedorServiceV2,
        entityDao: EntityDAOImpl,
        timeStore: EntityTimeStore,
        moshi: Moshi
    ) : super(application, handle, accountProvider, quabedorService, entityDao, templateLoader, moshi, timeStore) {
        // checkNotNull throws IllegalStateException when the argument is absent. A successfully
        // built instance therefore always holds a non-null value here, even though the field type
        // is nullable.
        this.keyTransactionGuid = checkNotNull(handle.get<String>(KeyTransactionArgs.keyTransactionGuid))
        this.timeRange = ProductFeatures.APM
    }

    public override fun createConfig(entity: SummaryMetricEntity): EntityPillChartTraceConfig {
        // The config is built from moshi and the base class's current entityGuid value.
        return KeyTransactionErrorsConfig(moshi, entityGuid.value)
    }

    public override fun createFilter(): ProductFeatures {
        return timeRange
    }

    public override fun resolveEntityGuid(
        handle: SavedStateHandle
    ): String {
        return checkNotNull(handle.get<String>(KeyTransactionArgs.entityGuid))
    }

    public override fun loadEntityBarData() {
        viewModelScope.launch(Dispatchers.IO) {
            val guid = keyTransactionGuid ?: return@launch
            // Uses the account ID parsed from the GUID when it converts to an Int. If it is null
            // or non-numeric, the current user's account is used instead.
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toIntOrNull()
                ?: accountProvider.getCurrentUserAndAccountId().accountId
            // getOrNull turns a failed lookup into null, so the top bar is left as it was.
            val entity = entityDAO.getEntityWithGuid(guid, ProductFeatures.APM).getOrNull()
            if (entity != null) {
                // The coroutine runs on IO, so state updates switch to Main before touching the
                // top bar and the entity.
                withContext(Dispatchers.Main) {
                    // The top bar shows the entity name, leaves the middle field null, and takes
                    // its alert severity from the entity.
                    getTopBarState().value = AlertableEntityTopBarData(entity.name, null, entity.alertSeverity)
                    updateWithEntity(entity)
                }
            }
        }
    }
}
