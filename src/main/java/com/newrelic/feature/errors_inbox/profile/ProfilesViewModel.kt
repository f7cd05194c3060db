/*
 * Turns the error group guid from the nav_args route argument into the profiles screen state. A
 * replayed refresh signal, combined with the selected timeframe, drives a repository query whose
 * latest result is held in profileData. uiState sends a refresh when it is first collected and
 * maps each result to an error, loading, empty or loaded state. Both flows run in viewModelScope
 * and stop their upstream after the timeout once nobody collects.
 */
package com.newrelic.feature.errors_inbox.profile

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AppState
import app.analytics.AnalyticsEvents
import app.features.ProductFeatures
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.stateFlowStopTimeout
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.dao.ZennoNoRepository
import com.newrelic.domain.entity.ui.model.profile.ProfileScreenData
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import profiles.DataLoadedState
import profiles.NoDataState
import profiles.ProfileState
import profiles.ProfilesDestinationArgs

class ProfilesViewModel(
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val entityDao: ZennoNoRepository,
    entityTimeStore: EntityTimeStore,
) : ViewModel() {

    private val title = "Profiles"
    /**
     * A value of {} builds the args from three empty strings. Any other value is URL-decoded and
     * parsed as JSON. A missing nav_args throws from checkNotNull when the view model is built.
     */
    private val guid: String = run {
        val navArgs = checkNotNull(handle.get<String>("nav_args"))
        val args = if (navArgs == EMPTY_ARGS) {
            ProfilesDestinationArgs("", "", "")
        } else {
            ProfilesDestinationArgs.gson.fromJson(Uri.decode(navArgs), ProfilesDestinationArgs::class.java)
        }
        args.errorGroupGuid
    }

    // Each emission reloads the profile data for the current timeframe. The last one is replayed,
    // so the one sent on start reaches the flows that subscribe after it.
    private val refreshRequests = MutableSharedFlow<Unit>(
        replay = 1,
    )

    init {
        AppState.logTracer.recordEvent(AnalyticsEvents.profilesView)
    }

    /**
     * flatMapLatest cancels the running query whenever a refresh or a new timeframe arrives. The
     * account id comes from the guid when it yields a number, otherwise from the current user. The
     * guid also filters the profiles.
     */
    private val profileData: StateFlow<ProfileScreenData> =
        refreshRequests
            .combine(entityTimeStore.publicTimeState) { _, timeframe -> timeframe }
            .flatMapLatest { timeframe: NRTime ->
                val activeAccountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                    ?: accountProvider.getCurrentUserAndAccountId().accountId
                entityDao.getProfiles(
                    accountIds = listOf(activeAccountId),
                    profilesWhere = guid,
                    timeRange = timeframe,
                    features = ProductFeatures.ERRORS_INBOX,
                )
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
                initialValue = ProfileScreenData(title, emptyMap()),
            )

    private val _uiState = MutableStateFlow<ProfileState>(getInitialUiState())

    /**
     * onStart emits a refresh before upstream is collected, which also starts profileData through
     * the replay. The combines discard their left values, so each output is the latest
     * profileData, recomputed on any refresh.
     */
    val uiState: StateFlow<ProfileState> = _uiState
        .onStart { refreshRequests.emit(Unit) }
        .combine(refreshRequests) { uiState, _ ->
            uiState
        }
        .combine(profileData) { _, profileScreenData ->
            profileScreenData
        }.mapLatest { profileScreenData ->
            when {
                // Order matters: an exception wins over isLoading, and a finished result with an
                // empty profiles map becomes EMPTY rather than loaded.
                profileScreenData.exception != null -> {
                    NoDataState(
                        title = title,
                        errorMessage = "Error loading profile data",
                        state = LoadingScreenState.ERROR,
                        retry = {},
                    )
                }

                profileScreenData.isLoading -> {
                    NoDataState(
                        title = title,
                        state = LoadingScreenState.LOADING,
                        retry = {},
                    )
                }

                profileScreenData.profiles.isEmpty() -> {
                    NoDataState(
                        title = title,
                        state = LoadingScreenState.EMPTY,
                        errorMessage = "No profile data available",
                        retry = {},
                    )
                }

                else -> {
                    // Reached only with no exception, not loading and at least one profile.
                    DataLoadedState(
                        title = title,
                        data = profileScreenData,
                    )
                }
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
            initialValue = getInitialUiState(),
        )

    /**
     * Its retry emits a refresh, which restarts the query. It serves as the first value of
     * _uiState, and of uiState until upstream emits.
     */
    fun getInitialUiState() = NoDataState(
        title = title,
        retry = { viewModelScope.launch { refreshRequests.emit(Unit) } },
        state = LoadingScreenState.LOADING,
    )

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    companion object {
        /**
         * Raw nav_args value that bypasses JSON parsing.
         */
        private const val EMPTY_ARGS = "{}"
    }
}
