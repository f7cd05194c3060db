package com.newrelic.feature.explorer.entitydetail

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.errors.model.AlertableEntityTopBarData
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.timepicker.EntityTimeStore
import data.DataLoaded
import data.LoadingState
import data.UiState
import entity.EntityItem
import preferences.DashboardPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class EntityDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    internal val entityDao: EntityDAOImpl,
    internal val accountProvider: AccountProvider,
    private val shareLinkProvider: ShareLinkProvider,
    internal val favoritesManager: FavoritesManager,
    internal val timeRangeProvider: EntityTimeStore,
) : AndroidViewModel(application) {

    /** Related data of the entity, set by subclasses. */
    lateinit var entityRelatedData: Widget

    /** The time range holder passed along with the loaded data. */
    var activeTimeRangeHolder: EntityItem? = null

    /** Chart configurations of the screen, set by subclasses. */
    lateinit var chartConfigs: List<Widget>

    /** The guid of the entity shown on the screen. */
    internal val entityGuid by lazy {
        // Lazy so the abstract extension runs after the subclass is constructed, not from the base
        // constructor.
        resolveEntityGuid(savedStateHandle)
    }

    /** The time range currently selected for the screen. */
    var timeRange: NRTime = timeRangeProvider.currentTime()

    /** The state of the screen content. */
    val uiState: MutableState<UiState> by lazy {
        // Runs once, on first read of uiState: a time range from the route, if present, replaces
        // the one taken from the time store. Until then timeRange holds the store's value.
        resolveTimeRange(savedStateHandle)?.let { timeRange = it }
        mutableStateOf<UiState>(LoadingState)
    }

    /** The alertable entity data to provide information used by alertable entity menu pane. */
    val uiStateHolder: MutableState<AlertableEntityTopBarData> =
        mutableStateOf(
            AlertableEntityTopBarData("Entity Detail", null, AlertSeverity.NONE)
        )

    /** The last loaded entity data, re-emitted when only the time range changes. */
    internal var loadedEntityRelatedData: List<Widget> = emptyList()

    /** The guids of the teams the entity belongs to, offered as the Teams entry. */
    var pendingItems: List<String>? = null

    /** The preferences that keep the recently opened favourites, set by the object graph. */
    lateinit var dashboardManager: DashboardPreferences

    init {
        // Dispatched to Main, not run at once: loadData is overridden by subclasses whose fields
        // are set only after this constructor returns.
        viewModelScope.launch(Dispatchers.Main) {
            // Reloads on every account emission, including the first, for as long as
            // viewModelScope is active.
            accountProvider.isCrossAccountState().collect {
                loadData()
            }
        }
        // A time picked in the time picker reaches the screen through the time store.
        viewModelScope.launch { collectTimePickerChanges() }
    }

    /** Meant to be overridden to return map of chart configuration unique to the screen. */
    abstract val chartMap: Map<String, String>

    /** Meant to be overridden to load data needed for screen. */
    open fun loadData() {
        // Runs on the IO dispatcher in viewModelScope, so the work is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            LoadDataUseCase(this@EntityDetailViewModel).getData()
        }
    }

    /**
     * Meant to be implemented by subclass to determine whether previous period values should be used
     * for comparison to the requested period values.
     */
    abstract fun supportsComparison(): Boolean

    /**
     * The first call triggers the lazy guid resolution.
     */
    fun getEntityGuid(): String = entityGuid

    /**
     * Meant to be overridden by child subclass to provide the entity guid to fetch the relevant data
     * of the screen with.
     */
    abstract fun resolveEntityGuid(savedStateHandle: SavedStateHandle): String

    /**
     * Meant to be overridden by child subclass to provide what kind of [MobileBreadcrumb] the screen
     * presents on requests it makes.
     */
    abstract val dataSource: MobileBreadcrumb?

    /**
     * Meant to be overridden to return how the [NRTime] should be resolved based on the
     * route [SavedStateHandle] within the subclass.
     */
    abstract fun resolveTimeRange(savedStateHandle: SavedStateHandle): NRTime

    /**
     * Meant to be overridden if the ViewModel should support time ranges. Will determine whether
     * time picker button should be shown on the top app bar.
     */
    open fun supportsTimePicker(): Boolean = false

    /**
     * Updates [timeRange]; reloads the data when the comparison type changed and comparisons
     * are supported, otherwise shows the loaded data for the new time range.
     */
    open fun onTimeSelected(newTimeRange: NRTime) {
        // Kept before overwriting so the compare types of the old and new ranges can be compared.
        val previousTimeRange = timeRange
        timeRange = newTimeRange
        // A refetch happens only when the compare type changed and the subclass supports
        // comparison; otherwise the new range reuses cached data.
        if (newTimeRange.compareType != previousTimeRange.compareType && supportsComparison()) {
            // launch returns at once, so loadData starts without waiting for this update.
            viewModelScope.launch(Dispatchers.Main) { UpdateChartDataAndViewUseCase(this@EntityDetailViewModel).update() }
            loadData()
        } else {
            // Re-emits the cached list, which starts empty, with the new range and no request.
            uiState.value = DataLoaded(
                loadedEntityRelatedData.toMutableList(),
                timeRange,
                getEntityGuid(),
                activeTimeRangeHolder
            )
        }
    }

    /** Resolves the redirect intent for the entity and the active time range. */
    suspend fun onShareClicked(): Intent? =
        shareLinkProvider.getEntityRedirectIntent(getEntityGuid(), timeRange)
}
