package com.newrelic.feature.explorer.entitydetail

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.errors.model.AlertableEntityTopBarData
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.timepicker.EntityTimeStore
import data.DataLoaded
import data.LoadingState
import data.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class EntityDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val entityDao: EntityDAOImpl,
    private val accountProvider: AccountProvider,
    private val shareLinkProvider: ShareLinkProvider,
    private val favoritesManager: FavoritesManager,
    private val timeRangeProvider: EntityTimeStore,
) : AndroidViewModel(application) {

    /** Related data of the entity, set by subclasses. */
    lateinit var entityRelatedData: RelatedData<Any>

    /** The time range holder passed along with the loaded data. */
    var activeTimeRangeHolder: MobileTimeRangeHolder? = null

    /** Chart configurations of the screen, set by subclasses. */
    lateinit var chartConfigs: List<AnyChartConfig>

    /** The guid of the entity shown on the screen. */
    private val entityGuid by lazy {
        // Lazy so the abstract extension runs after the subclass is constructed, not from the base
        // constructor.
        savedStateHandle.resolveEntityGuid()
    }

    /** The time range currently selected for the screen. */
    var activeTimeRange: NRTime = timeRangeProvider.currentTime()

    /** The state of the screen content. */
    val uiState: MutableState<UiState> by lazy {
        // Runs once, on first read of uiState: a time range from the route, if present, replaces
        // the one taken from the time store. Until then activeTimeRange holds the store's value.
        savedStateHandle.resolveTimeRange()?.let { activeTimeRange = it }
        mutableStateOf<UiState>(LoadingState)
    }

    /** The alertable entity data to provide information used by alertable entity menu pane. */
    private val alertableEntityData: MutableState<AlertableEntityTopBarData> =
        mutableStateOf(
            AlertableEntityTopBarData(AlertSeverity.NONE, "Entity Detail", null)
        )

    /** The last loaded entity data, re-emitted when only the time range changes. */
    private var loadedEntityRelatedData: List<RelatedData<Any>> = emptyList()

    init {
        viewModelScope.launch {
            // Reloads on every account emission, including the first, for as long as
            // viewModelScope is active.
            accountProvider.getCurrentAccountFlow().collect {
                loadData()
            }
        }
    }

    /** Meant to be overridden to return map of chart configuration unique to the screen. */
    abstract fun getChartMap(): Map<String, TrendsSpec>

    /** Meant to be overridden to load data needed for screen. */
    open fun loadData() {
        // Runs on the IO dispatcher in viewModelScope, so the work is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            LoadDataUseCase().getData()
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
    abstract fun SavedStateHandle.resolveEntityGuid(): String

    /**
     * Meant to be overridden by child subclass to provide what kind of [MobileDataSource] the screen
     * presents on requests it makes.
     */
    abstract fun getDataSource(): MobileDataSource

    /**
     * Meant to be overridden to return how the [NRTime] should be resolved based on the
     * route [SavedStateHandle] within the subclass.
     */
    abstract fun SavedStateHandle.resolveTimeRange(): NRTime?

    /**
     * Meant to be overridden if the ViewModel should support time ranges. Will determine whether
     * time picker button should be shown on the top app bar.
     */
    open fun supportsTimePicker(): Boolean = false

    /**
     * Updates [activeTimeRange]; reloads the data when the comparison type changed and comparisons
     * are supported, otherwise shows the loaded data for the new time range.
     */
    open fun onTimeSelected(newTimeRange: NRTime) {
        // Kept before overwriting so the compare types of the old and new ranges can be compared.
        val previousTimeRange = activeTimeRange
        activeTimeRange = newTimeRange
        // A refetch happens only when the compare type changed and the subclass supports
        // comparison; otherwise the new range reuses cached data.
        if (newTimeRange.compareType != previousTimeRange.compareType && supportsComparison()) {
            // launch returns at once, so loadData starts without waiting for this update.
            viewModelScope.launch(Dispatchers.Main) { UpdateChartDataAndViewUseCase().update() }
            loadData()
        } else {
            // Re-emits the cached list, which starts empty, with the new range and no request.
            uiState.value = DataLoaded(
                loadedEntityRelatedData,
                activeTimeRange,
                getEntityGuid(),
                activeTimeRangeHolder
            )
        }
    }

    /** Resolves the redirect intent for the entity and the active time range. */
    suspend fun resolveRedirectIntent(): Intent? =
        shareLinkProvider.getEntityRedirectIntent(getEntityGuid(), activeTimeRange)
}
