/*
 * Holds the state of a tabbed infrastructure detail screen, built from three navigation arguments:
 * tab, filter config and time. The first read of uiState.value parses the config, resets and
 * refills the filter store in a coroutine, sets the time picker and creates the observable
 * ShowScreen state. onNavigationSelected later rewrites that same state, and onCleared clears the
 * global filter list again.
 */
package com.newrelic.feature.infrastructure.ui

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.link.mappers.InfraDetailScreenNavConfig
import com.newrelic.domain.infrastructure.model.InfraScreenName
import com.newrelic.feature.timepicker.EntityTimeStore
import app.infra.InfraRepository
import app.infra.filters.InfraFilterRepository
import java.net.URLDecoder
import kotlinx.coroutines.launch
import base.FilterItemUtilsKt
import app.screen.ShowScreen

class InfrastructureDetailViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
    private val repository: InfraRepository,
    val timePicker: EntityTimeStore,
    private val filterStore: InfraFilterRepository,
) :
    AndroidViewModel(app) {
    /**
     * Throws IllegalStateException when "tab_arg" is missing, so no instance exists without a tab.
     */
    private val tabName = checkNotNull(savedStateHandle.get<String>("tab_arg"))
    /**
     * The lookup uses the lowercased tab name, so "Hosts" and "hosts" match the same entry; an
     * unknown name passes null to findScreen.
     */
    var currentScreen: FilterItemUtilsKt? =
        repository.findScreen(InfraScreenName.byLowerName[tabName.lowercase()])
    /**
     * Being lazy, config parsing, filter resets and the time update run only on the first read of
     * uiState.value, not at construction.
     */
    val uiState = lazy {
        savedStateHandle.get<String>("config_arg")
            ?.let { str ->
                val navConfig: InfraDetailScreenNavConfig? = when {
                    // Empty, "{[]}" and "null" config strings all yield a default config built
                    // with "SYSTEM".
                    str.isEmpty() -> InfraDetailScreenNavConfig("SYSTEM")
                    str == "{[]}" -> InfraDetailScreenNavConfig("SYSTEM")
                    str == "null" -> InfraDetailScreenNavConfig("SYSTEM")
                    // URL-encoded JSON
                    str.startsWith("%7B") ->
                        InfraDetailScreenNavConfig.gson.fromJson(
                            URLDecoder.decode(str, "UTF-8"),
                            InfraDetailScreenNavConfig::class.java,
                        )

                    else ->
                        InfraDetailScreenNavConfig.gson.fromJson(
                            str,
                            InfraDetailScreenNavConfig::class.java,
                        )
                }
                // Every global and per-screen filter flow is emptied before the config's filters
                // are applied, so earlier selections are not merged with the new ones.
                viewModelScope.launch {
                    filterStore.clearGlobalList()
                    InfraScreenName.values().forEach { screen ->
                        filterStore.findFlow(screen.name)?.value = emptyMap()
                    }
                    navConfig?.globalFilters?.let { filter ->
                        filterStore.setFlowList(
                            "Infra_Global",
                            filterStore.findFlow("Infra_Global"),
                            filter,
                        )
                    }
                    navConfig?.localFilters?.forEach {
                        filterStore.apply {
                            applyFilters(
                                it.key,
                                it.value,
                            )
                        }
                    }
                    navConfig?.groupByMap?.forEach {
                        // getValue throws NoSuchElementException when a group-by key names no
                        // known screen.
                        filterStore.filters[InfraScreenName.byLowerName.getValue(it.key.lowercase())] =
                            it.value
                    }
                }
            }
        val time = savedStateHandle.get<String>("time_arg")
        // A missing time_arg leaves the picker untouched, while an empty one resets it to
        // NRTime.DEFAULT_TIME.
        if (time != null) {
            val time = if (time.isEmpty()) {
                NRTime.DEFAULT_TIME
            } else {
                NRTimeFactory.fromJsonOrDefault(time)
            }

            timePicker.updateTime(time)
        }

        // neverEqualPolicy makes every assignment notify observers, even when the new ShowScreen
        // equals the old one.
        mutableStateOf(
            when (InfraScreenName.byLowerName[tabName.lowercase()]) {
                // Events gets a fixed "Events" title; every other tab takes its name and title
                // from currentScreen.
                InfraScreenName.EVENTS ->
                    ShowScreen(
                        screenName = InfraScreenName.EVENTS,
                        currentTitle = "Events"
                    )

                else -> {
                    ShowScreen(
                        screenName = currentScreen!!.screenName(),
                        currentTitle = currentScreen!!.screenName().displayName,
                    )
                }
            },
            neverEqualPolicy()
        )
    }

    /**
     * Lists every InfraScreenName except those whose displayName is "host" in any letter case.
     */
    val visibleScreens =
        InfraScreenName.values().filterNot {
            it.displayName.equals(
                "host",
                ignoreCase = true
            )
        }

    /**
     * Navigate to a specific tab in InfrastructureDetailScreen
     */
    fun onNavigationSelected(tabName: String) {
        viewModelScope.launch {
            val chartScreenName = InfraScreenName.byLowerName.getValue(tabName.lowercase())
            currentScreen = repository.findScreen(chartScreenName)
            // The title falls back to "Events" when findScreen returns nothing; reading
            // uiState.value here also runs the lazy setup if it has not yet run.
            uiState.value.value = ShowScreen(
                screenName = chartScreenName,
                currentTitle = currentScreen?.screenName()?.displayName ?: "Events"
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This repeats the clear done during setup, so the global filters are emptied when this
        // ViewModel ends.
        filterStore.clearGlobalList()
    }
}
