/*
 * Models the three states a synthetic widget can show (loading, error, or a config with its data)
 * as a sealed hierarchy, and builds one Moshi adapter that writes and reads any of them as a JSON
 * object tagged with a "type" label. Loading carries a default message, so it can be created, or
 * decoded, without one.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.annotation.Keep
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetConfigState
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

sealed class SyntheticWidgetUiState {
    /**
     * When JSON for this state lacks "message", decoding falls back to the default text rather
     * than failing.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Loading(val message: String = "Retrieving data") : SyntheticWidgetUiState()

    @JsonClass(generateAdapter = true)
    @Keep
    data class Error(val message: String) : SyntheticWidgetUiState()

    /**
     * Both config and data are required, so JSON missing either cannot produce this state.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ShowData(
        val config: SyntheticWidgetConfigState,
        val data: SyntheticWidgetData
    ) : SyntheticWidgetUiState() {
        
    }

    companion object {
        /**
         * The widget state is kept as JSON in the widget's Glance state; the "type" label selects
         * the subtype.
         */
        private val moshi: Moshi = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(SyntheticWidgetUiState::class.java, "type")
                    .withSubtype(Loading::class.java, "loading")
                    .withSubtype(Error::class.java, "error")
                    .withSubtype(ShowData::class.java, "show")
            )
            .add(KotlinJsonAdapterFactory())
            .build()

        @JvmField
        val adapter: JsonAdapter<SyntheticWidgetUiState> = moshi.adapter(SyntheticWidgetUiState::class.java)
    }
}
