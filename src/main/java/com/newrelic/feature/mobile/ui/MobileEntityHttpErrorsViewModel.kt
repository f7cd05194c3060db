/*
 * Fits the shared pill-chart-trace view model to mobile HTTP errors. It supplies the MOBILE
 * product filter and builds a MobileHttpErrorsConfig for the entity. It also derives the tab
 * titles and the screen title from the current sortByModel. The two getters recompute on each
 * read, so a change of sort model shows up the next time tabTitles or getTitle is read.
 */
package com.newrelic.feature.mobile.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.MobileHttpErrorsConfig
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceBaseViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import entity.templates.WidgetTemplateLoader

/**
 * Every dependency goes straight to EntityPillChartTraceBaseViewModel, reordered to fit its
 * parameters. widgetTemplateLoader moves to sixth place and moshi comes before timeStore.
 */
class MobileEntityHttpErrorsViewModel(
    widgetTemplateLoader: WidgetTemplateLoader,
    application: Application,
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    quabedorService: QuabedorServiceV2,
    dao: EntityDAOImpl,
    timeStore: EntityTimeStore,
    moshi: Moshi
) : EntityPillChartTraceBaseViewModel(
    application,
    savedStateHandle,
    accountProvider,
    quabedorService,
    dao,
    widgetTemplateLoader,
    moshi,
    timeStore
) {

    /**
     * Hands the base class ProductFeatures.MOBILE as its filter value.
     */
    override fun createFilter(): ProductFeatures = ProductFeatures.MOBILE

    override fun createConfig(entity: SummaryMetricEntity): EntityPillChartTraceConfig {
        // Each call builds a new config from the shared moshi instance and the entity's guid.
        return MobileHttpErrorsConfig(moshi, entity.guid)
    }

    override val tabTitles: List<String>
        get() {
            // The config's tab labels are copied into a mutable list. When sortByModel is set, its
            // label replaces the first entry; for example, tabs A and B with sort label X give X
            // and B. A null config gives an empty list. set(0) needs at least one tab.
            return config?.tabs
                ?.map { it.label }
                ?.toMutableList()
                ?.apply { sortByModel?.let { set(0, it.label) } } ?: emptyList()
        }

    /**
     * Reads the guid_arg entry. checkNotNull throws IllegalStateException when the entry is
     * missing or null.
     */
    override fun resolveEntityGuid(savedStateHandle: SavedStateHandle): String =
        checkNotNull(savedStateHandle["guid_arg"])

    /**
     * Replaces every {SORT_BY_KEY} in the base title with the sort key, or with an empty string
     * when there is none. For example, "Errors by {SORT_BY_KEY}" with key host becomes "Errors by
     * host".
     */
    override fun getTitle(): String =
        super.getTitle().replace("{SORT_BY_KEY}", sortByModel?.key ?: "");

}
