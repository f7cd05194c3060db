package com.newrelic.feature.infrastructure.ui.events

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.domain.infrastructure.dao.InfrastructureDao
import com.newrelic.domain.infrastructure.model.InfraScreenName
import com.newrelic.feature.timepicker.EntityTimeStore
import app.infra.filters.InfraFilterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.load.EventsFailed
import app.load.LoadEvents
import app.load.EventsLoading

class InfraEventsViewModel(
    private val repository: InfrastructureDao,
    private val timePicker: EntityTimeStore,
    val dataStore: InfraFilterRepository,
    private val accountProvider: AccountProvider,
) : ViewModel() {

    private var loadJob: Job? = null

    // The first load is started when the state is first read.
    val uiState: MutableState<Any> by lazy {
        // getData only launches a coroutine, so its body writes uiState after this initializer has
        // returned the state object.
        getData()
        mutableStateOf<Any>(EventsLoading.INSTANCE)
    }
    val searchQuery = mutableStateOf<String?>(null)
    val enabledState = mutableStateOf(true)

    init {
        viewModelScope.launch {
            // Every emission reloads; a new load cancels the one still running.
            timePicker.publicTimeState.collectLatest {
                getData()
            }
        }
        viewModelScope.launch {
            dataStore.findFilter("EVENTS").collectLatest {
                getData()
            }
        }
    }

    /**
     * A new load cancels the previous one, so only the latest request sets the state.
     */
    fun getData() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // Resets to EventsLoading on Main before fetching, so the previous result is cleared
            // while loading.
            withContext(Dispatchers.Main) {
                uiState.value = EventsLoading.INSTANCE
            }
            val account = accountProvider.getCurrentAccount()
            val accountId = account!!.id
            val entityTimeState = timePicker.currentTime()
            val infraScreenList = dataStore.getScreenList(InfraScreenName.EVENTS)
            // With no "EVENTS" entry the request is sent with an empty type list.
            val entityTypeList =
                dataStore.eventsFlow.value.get("EVENTS") ?: emptyList()

            val response = repository.getEvents(
                accountId = accountId,
                entityTypeList = entityTypeList,
                infraTypeList = infraScreenList,
                since = entityTimeState.since().time,
                until = entityTimeState.until().time,
                searchQuery = searchQuery.value,
                isEnabled = enabledState.value,
            )
            if (response.isSuccess) {
                val result = response.getOrThrow()
                withContext(Dispatchers.Main) {
                    // The lambda lets the screen start a fresh load.
                    uiState.value = LoadEvents(result) { getData() }
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Any failure shows EventsFailed; the error itself is not passed on.
                    uiState.value = EventsFailed.INSTANCE
                }
            }
        }
    }
}
