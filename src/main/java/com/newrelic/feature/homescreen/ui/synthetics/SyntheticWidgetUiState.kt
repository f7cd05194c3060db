package com.newrelic.feature.homescreen.ui.synthetics

import androidx.annotation.Keep
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetConfigState
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData
import com.squareup.moshi.JsonClass

/**
 * Each state is serialized through its own JSON adapter. Keep stops shrinking from removing or
 * renaming them, which would break that.
 */
sealed class SyntheticWidgetUiState {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Loading(val message: String = "Retrieving data") : SyntheticWidgetUiState()

    @JsonClass(generateAdapter = true)
    @Keep
    data class Error(val message: String) : SyntheticWidgetUiState()

    @JsonClass(generateAdapter = true)
    @Keep
    data class ShowData(
        val config: SyntheticWidgetConfigState,
        val data: SyntheticWidgetData
    ) : SyntheticWidgetUiState() {
        
    }
}
