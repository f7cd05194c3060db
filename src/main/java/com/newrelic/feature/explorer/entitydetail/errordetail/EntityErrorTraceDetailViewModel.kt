/*
 * A base view model for an error trace detail screen. Subclasses build the screen configuration
 * and the entity GUID from the saved state, and both are read lazily on first access. It also
 * holds a fixed time range, a top-bar state seeded from that range, and a Compose state for the
 * UI. A tab index is sent to the loader that matches it.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import app.topbar.TopBarTimeData
import app.ui.model.UiModel
import app.errors.model.TraceDetailScreenData
import app.data.ErrorTraceDetailUiState
import kotlinx.coroutines.launch
import com.newrelic.feature.explorer.entitydetail.errordetail.loadStackData as loadStackDataInto
import com.newrelic.feature.explorer.entitydetail.errordetail.loadAttributeData as loadAttributeDataInto

abstract class EntityErrorTraceDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * A copy of the default entity detail time with the duration replaced by the last 28 days;
     * tabState is built from this same value.
     */
    val timeRange: NRTime = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last28Days)

    /**
     * Because this is lazy, createConfig runs on the first read rather than in the base
     * constructor, so subclass fields are already set when it runs.
     */
    val config: UiModel by lazy { createConfig(savedStateHandle) }

    val entityGuid: String by lazy { createEntityGuid(savedStateHandle) }

    val tabState = mutableStateOf(
        TopBarTimeData(
            "Detail",
            timeRange,
        )
    )

    abstract fun createConfig(savedStateHandle: SavedStateHandle): UiModel
    abstract fun createEntityGuid(savedStateHandle: SavedStateHandle): String

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var repository: TraceDetailScreenData

    /**
     * The initializer is built from this view model and runs once, on the first read of uiState.
     */
    val uiState: MutableState<ErrorTraceDetailUiState> by lazy(UiStateLambda(this))

    fun loadTabData(tabIndex: Int) {
        // Indexes are bounded by the size of config.extras. With three extras, -1 and 3 do
        // nothing, while 0 to 2 reach the when below.
        if (tabIndex >= 0 && tabIndex < config.extras.size) {
            val uiState = uiState.value
            when (tabIndex) {
                0 -> loadSummaryData()
                1 -> loadStackData()
                2 -> loadAttributeData()
            }
        }
    }

    private fun loadSummaryData() {
        viewModelScope.launch {
        }
    }

    /**
     * Calls the top-level loadStackData through its import alias. Without the alias, the same name
     * would resolve to this member and call itself.
     */
    private fun loadStackData() = loadStackDataInto()

    private fun loadAttributeData() = loadAttributeDataInto()
}
