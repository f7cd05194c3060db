package com.newrelic.feature.infrastructure.ui.events

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.domain.infrastructure.dao.InfrastructureDao
import app.infra.filters.InfraFilterRepository
import infrastructure.InfraSavedView
import kotlinx.coroutines.launch
import app.load.FirstSingleton
import app.load.LoadSavedViews

class InfraEventsSavedViewsViewModel (
    private val dao: InfrastructureDao,
    private val savedViews: InfraFilterRepository,
    private val accountProvider: AccountProvider
)  : ViewModel() {
        /**
         * Created on first read, which also starts the one load; it holds FirstSingleton.SECOND (loading) until getData
         * replaces it, and is typed Any to hold either a FirstSingleton or a LoadSavedViews.
         */
        val uiState = lazy {
            viewModelScope.launch {
                getData()
            }
            mutableStateOf(FirstSingleton.SECOND as Any)
        }

        private suspend fun getData(){
            // Saved views are fetched for whichever account is current when the load runs.
            val accountId = accountProvider.getCurrentAccount()!!.id
            dao.getSavedViews(accountId)
                .onSuccess { savedViewList -> uiState.value.value = LoadSavedViews(savedViewList) }
                .onFailure { uiState.value.value = FirstSingleton.FIRST }
        }

        fun onFilterSelected(selectedFilter: InfraSavedView?){
            viewModelScope.launch {
                // "All Hosts" or a view without filters clears the events filter
                if(!selectedFilter?.filter.isNullOrEmpty()){
                    if (selectedFilter.name == "All Hosts"){
                        // When no "EVENTS" flow exists, the safe call does nothing.
                        savedViews.findFlow("EVENTS")?.value = emptyMap()
                    }else{
                        savedViews.setFlowList("EVENTS", savedViews.findFlow("EVENTS"), selectedFilter.filter ?: emptyList())
                    }
                } else {
                    savedViews.findFlow("EVENTS")?.value = emptyMap()
                }
            }
        }
}
