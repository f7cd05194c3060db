/*
 * Holds one visualization detail screen's route arguments and the state it renders. The arguments
 * are read once from SavedStateHandle while the object is built. guid is required, and the other
 * string arguments fall back to an empty string. uiState is created only on its first read, and
 * the same object is returned after that. Both refreshWidgets and the time-flow collection started
 * in init run on viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.events.GenericVizDetailUiState
import app.widget.pin.VisualizationWidgetPinner
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.response.Widget
import com.newrelic.data.entity.query.ServiceLevelQuery
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.timepicker.EntityTimeStore
import entity.templates.WidgetTemplateLoader
import kotlinx.coroutines.launch

/**
 * One chart of an entity, full screen: the route's guid and widget id pick the widget out of the entity's
 * visualizations (GetDataLoader); the entity time store's changes reload it (TimeFlowLauncher).
 */
class GenericVizDetailViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val entityDao: EntityDAOImpl,
    val widgetTemplateLoader: WidgetTemplateLoader,
    val accountProvider: AccountProvider,
    val serviceLevelQuery: ServiceLevelQuery,
    val timeProvider: EntityTimeStore,
) : AndroidViewModel(application) {

    val accountRepository: AccountProvider get() = accountProvider
    val homescreenSupport: VisualizationWidgetPinner = VisualizationWidgetPinner

    /**
     * checkNotNull throws IllegalStateException when "guid_arg" is absent, so the view model
     * cannot be built without a guid.
     */
    val guid: String = checkNotNull(savedStateHandle.get<String>("guid_arg"))
    val widgetId: String = savedStateHandle.get<String>("widgetId_arg") ?: ""
    val type: String = savedStateHandle.get<String>("type_arg") ?: ""
    val config: String = savedStateHandle.get<String>("config_arg") ?: ""

    /**
     * A missing or empty "time_arg" takes the time store's current time. Any other value is parsed
     * by fromJsonOrDefault.
     */
    var time: NRTime = savedStateHandle.get<String>("time_arg").let {
        if (it.isNullOrEmpty()) timeProvider.currentTime() else NRTime.fromJsonOrDefault(it)
    }
    /**
     * Starts as null, and widget exposes it read-only.
     */
    var selectedWidget: Widget? = null
    val widget: Widget? get() = selectedWidget
    var entityName: String = ""

    /**
     * The lazy delegate runs UiStateInitializer once, on first access, and synchronized by
     * default.
     */
    val uiState: MutableState<GenericVizDetailUiState> by lazy(UiStateInitializer(this))

    fun refreshWidgets() {
        viewModelScope.launch { GetDataLoader(this@GenericVizDetailViewModel).invoke() }
    }

    /**
     * The route passes this as the screen's onRefresh callback. It runs on the caller's thread,
     * not in viewModelScope.
     */
    fun createPinnedWidget() = GenericVizDetailRouteCreateWidget(this).invoke()

    init {
        // The init block comes last in the class body, so guid, time and the other properties are
        // already set when the launch starts.
        viewModelScope.launch { TimeFlowLauncher(this@GenericVizDetailViewModel).launch() }
    }
}
